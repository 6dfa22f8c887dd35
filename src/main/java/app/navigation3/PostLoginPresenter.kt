/*
 * Runs after login. It loads the patient and any terms not yet accepted, stores the owner user id,
 * and sends the view to at most one follow-up step. The two requests are zipped, so a result comes
 * only when both have emitted, and an error from either reaches showError, which ignores it.
 * Loading starts only on the first viewIsReady, and subscribe2 reattaches the presenter to the
 * tracked subscription.
 */
package app.navigation3

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeFlow
import app.rx.SubscriptionManager
import app.storage2.KeyValueStorage
import appointment.terms.TermsModel
import chat2.PatientClinicsApi
import io.reactivex.Flowable
import me.ondoc.data.models.PatientModel
import me.ondoc.data.models.TermsResponse

class PostLoginPresenter<View : PostLoginView>(
    private val chest: KeyValueStorage,
    private val usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Pair<PatientModel, TermsModel?>>(processor), PostLoginContract<View> {

    override fun onNext(result: Pair<PatientModel, TermsModel?>) {
        // Without a ready view, the result is dropped before anything is stored, including the
        // owner id.
        if (!isViewReady()) return

        chest.putLong("consts::owner_user_id", result.first.id)
        val confirmCode = chest.getBoolean("consts::confirm_code_step", false)
        val terms: Boolean = result.second != null
        // A missing flag counts as a forced password change
        val changePassword: Boolean = result.first.isForcedPasswordChange != false

        // The order sets priority: the confirm-code flag beats terms, and terms beat a password
        // change. For example, pending terms plus a forced password change opens terms with true,
        // and the password screen itself is not opened here.
        when {
            confirmCode -> {
                view?.openConfirmCode()
            }
            terms -> {
                view?.openAcceptTerms(changePassword)
            }
            changePassword -> {
                view?.openPasswordChange()
            }
        }
    }

    override fun showError(error: Throwable) = Unit

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        if (isFirstStart) {
            loadPatientAndTerms()
        }
    }

    override fun subscribe2() {
        resubscribe(observableId, this)
    }

    private fun loadPatientAndTerms() {
        val patientFlow: Flowable<PatientModel> = usecases.getPatient()
        val termsFlow: Flowable<TermsResponse> = usecases.getNotAcceptedTerms()
        val combine: (PatientModel, TermsResponse) -> Pair<PatientModel, TermsModel?> = { patient, terms ->
            patient to terms.terms
        }
        val zipped: Flowable<Pair<PatientModel, TermsModel?>> = patientFlow.zipWith(termsFlow, combine)

        observableId = subscribeFlow(
            source = zipped,
            observer = this
        )
    }
}
