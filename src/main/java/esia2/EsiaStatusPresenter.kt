/*
 * Fetches the ESIA profile and tells the view whether ESIA is connected. loadStatus clears profile
 * before subscribing, so a result from an earlier load cannot carry into a new one. onComplete
 * reports connected only when the profile has a non-null id. Errors go to showLoadError and do not
 * call setConnected.
 */
package esia2

import app.bootstrap.DependencyAccess
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeSingle
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import me.ondoc.data.models.EsiaProfileModel

class EsiaStatusPresenter<View : EsiaStatusView>(
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, EsiaProfileModel>(processor), EsiaStatusContract<View> {

    private val endpoints = DependencyAccess.getPatientEndpoints()
    var profile: EsiaProfileModel? = null

    override fun showError(error: Throwable) {
        getView()?.showLoadError(error)
    }

    override fun subscribe2() {
        subscribe(getObservableId(), this)
    }

    override fun onNext(result: EsiaProfileModel) {
        profile = result
    }

    fun loadStatus() {
        profile = null
        subscribeSingle(withIoSchedulers(endpoints.getEsiaStatus()), this)
    }

    override fun onComplete() {
        super.onComplete()

        getView()?.setConnected(profile?.id != null)
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        // Runs on every view attach, not only on the first start, so the status is refreshed each
        // time.
        loadStatus()
    }
}
