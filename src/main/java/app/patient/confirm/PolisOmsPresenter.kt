/*
 * Presenter for the polis step, composing two delegates that share the repository and thread
 * policy. The polis delegate also receives the user id source and is what PolisOmsFragment calls
 * verifyPolis on. The logout delegate handles performLogout, and the class keeps no state of its
 * own.
 */
package app.patient.confirm

import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi as AuthRepository
import app.mvp.ErrorHandlingPresenter
import patientprofile.PolisOmsView
import patientprofile.PolisOmsPresenter as PatientConfirmPolisOmsPresenter
import app.rx.SubscriptionManager as RxThreadPolicy
import app.user.UserIdSource as UserProvider

class PolisOmsPresenter(
    userLoggedIdProvider: UserProvider

    , usecases: AuthRepository
    , processor: RxThreadPolicy

    ) : ErrorHandlingPresenter<Any>() {

    val  patientConfirmPolisOmsDelegate: PatientConfirmPolisOmsPresenter<PolisOmsView> =
        PatientConfirmPolisOmsPresenter<PolisOmsView>(
            userLoggedIdProvider
            , usecases
            , processor
        )

    /**
     * A separate delegate instance from the confirmation host's own logout delegate.
     */
    val logoutDelegate: LogoutPresenter<Any> =
        LogoutPresenter<Any>(
            usecases
            , processor
        )

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

}
