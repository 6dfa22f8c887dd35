/*
 * Gets a Sberbank deep link once the view is ready and enables the pay button with it. The request
 * runs on IO schedulers and its subscription is added as a disposable. The session store is the
 * subscription manager. subscribe2 also subscribes this presenter again by its observable id,
 * after the base resubscription.
 */
package sberbank

import app.bootstrap.DependencyAccess
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeTo
import app.realm.cache.withIoSchedulers
import me.ondoc.patient.data.EmcPatientCustomEndpoints
import me.ondoc.patient.data.models.SberbankDeepLinkModel

class SberbankPresenter<View : SberbankView>(
        private val endpoints: EmcPatientCustomEndpoints
) : BaseLoadPresenter<View, SberbankDeepLinkModel>(DependencyAccess.sessionStore()), SberbankContract<View> {
    override fun subscribe2() {
        super.subscribe2()

        resubscribe(getObservableId(), this)
    }

    override fun onNext(result: SberbankDeepLinkModel) {
        view?.enablePayButton(result.deeplink)
    }

    override fun getTag(): String = super<SberbankContract>.getTag()

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        addDisposable(subscribeTo(endpoints.getSberbankDeepLink().withIoSchedulers(), this))
    }
}
