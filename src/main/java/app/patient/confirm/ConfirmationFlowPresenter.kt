package app.patient.confirm

import auth.presenter.LogoutPresenter
import data.AuthRepository
import app.mvp.ErrorHandlingPresenter
import patientprofile.PatientConfirmationFlowPresenter
import app.torrorio.RxThreadPolicy

/**
 * The flow host's presenter. Step order comes from patientConfirmationFlowDelegate, and logout is
 * forwarded to logoutDelegate.
 */
class ConfirmationFlowPresenter(
    usecases: AuthRepository
    , processor: RxThreadPolicy
    ) : ErrorHandlingPresenter<Any>() {

    val patientConfirmationFlowDelegate: PatientConfirmationFlowPresenter<Any> =
        PatientConfirmationFlowPresenter<Any>(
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
