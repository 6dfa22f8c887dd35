package app.patient.confirm

import auth.presenter.LogoutPresenter
import data.AuthRepository
import app.mvp.ErrorHandlingPresenter
import patientprofile.PatientConfirmPolisOmsPresenter
import app.torrorio.RxThreadPolicy
import user.UserProvider

/**
 * Exposes the delegates the polis screen calls. Logout is forwarded to logoutDelegate.
 */
class PolisOmsPresenter(
    userLoggedIdProvider: UserProvider

    , usecases: AuthRepository
    , processor: RxThreadPolicy

    ) : ErrorHandlingPresenter<Any>() {

    val  patientConfirmPolisOmsDelegate: PatientConfirmPolisOmsPresenter<Any> =
        PatientConfirmPolisOmsPresenter<Any>(
            userLoggedIdProvider
            , usecases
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
