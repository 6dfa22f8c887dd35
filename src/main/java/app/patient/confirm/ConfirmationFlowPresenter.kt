/*
 * Presenter for the confirmation host. It builds two delegates from the same repository and thread
 * policy: a flow-steps presenter typed to PatientContactView and a logout presenter. It holds no
 * state of its own.
 */
package app.patient.confirm

import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi as AuthRepository
import app.mvp.ErrorHandlingPresenter
import patientprofile.PatientContactView
import patientprofile.FlowStepsPresenter as PatientConfirmationFlowPresenter
import app.rx.SubscriptionManager as RxThreadPolicy

class ConfirmationFlowPresenter(
    usecases: AuthRepository
    , processor: RxThreadPolicy
    ) : ErrorHandlingPresenter<Any>() {

    /**
     * The fragment drives this delegate directly, calling setClinicId once in onCreate and then
     * nextStep.
     */
    val patientConfirmationFlowDelegate: PatientConfirmationFlowPresenter<PatientContactView> =
        PatientConfirmationFlowPresenter<PatientContactView>(
            usecases
            , processor
        )

    val logoutDelegate: LogoutPresenter<Any> =
        LogoutPresenter<Any>(
            usecases
            , processor
        )

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
