/*
 * acceptAgreement sends the acceptance for the clinic group id in the arguments. The view gets the
 * arguments only in onComplete, so a failed request shows just the error message and the flow does
 * not go on.
 */
package app.drabebex

import app.mvp.TaggedPresenter
import app.mvp.BaseSingleObservableRxPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import ui.drabebex.ArgsReceiver
import ui.drabebex.getClinicGroupId

/** Accepts the clinic group's second opinion agreement, then hands the flow's arguments on. */
class DrabeBexAcceptPresenter<View : DrabeBexAcceptView>(
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), TaggedPresenter<View>, ArgsReceiver {

    private var arguments = HashMap<String, Any>()

    override fun setArgs(args: HashMap<String, Any>) {
        arguments = args
    }

    fun acceptAgreement() {
        // Without a clinic group id no request is made and nothing reaches the view.
        val clinicGroupId = arguments.getClinicGroupId() ?: return
        addDisposable(subscribe(usecases.acceptDrabeBexAgreement(clinicGroupId), this))
    }

    /**
     * The answer carries nothing, so completion alone is the signal to go on.
     */
    override fun onNext(result: Unit) {}

    override fun onComplete() {
        super.onComplete()
        view?.showAcceptArguments(arguments)
    }

    override fun showError(error: Throwable) {
        view?.showError(error.message.orEmpty())
    }
}
