/*
 * Loads one loyalty program by id and passes its description and rules texts to the view.
 * viewIsReady starts the request with the current programId, so the id has to be set before then.
 * onNext stores each emitted model, and onComplete sends the last stored one to the view's two
 * show methods.
 */
package loyalty

import app.bootstrap.DependencyAccess
import app.mvp.BaseLoadPresenter
import app.mvp.subscribeLoad
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import me.ondoc.data.models.LoyaltyProgramModel
import me.ondoc.patient.data.PatientEndpoints

class LoyaltyProgramInfoPresenter<View : LoyaltyRulesView>(
        processor: SubscriptionManager
) : BaseLoadPresenter<View, LoyaltyProgramModel>(processor), LoyaltyTagContract<View> {

    /**
     * If no id is assigned before viewIsReady, the request is sent with 0.
     */
    var programId: Long = 0

    private var program: LoyaltyProgramModel? = null

    private val endpoints: PatientEndpoints by lazy { DependencyAccess.getPatientEndpoints() }

    override fun onNext(model: LoyaltyProgramModel) {
        program = model
    }

    override fun onComplete() {
        super.onComplete()
        // If no model arrived, program is null and both calls receive nulls; the fragment treats
        // that as nothing to show.
        view?.showDescription(program?.descriptionTitle, program?.descriptionText)
        view?.showRules(program?.rulesTitle, program?.rulesText)
    }

    override fun viewIsReady(firstStart: Boolean) {
        super.viewIsReady(firstStart)
        // this presenter receives the loaded program through onNext/onComplete
        addDisposable(subscribeLoad(endpoints.getLoyaltyProgram(programId).withIoSchedulers(), this))
    }

}
