/*
 * Presenter backing the support screen. Its feedback delegate, typed to FeedbackView, does the
 * sending, and a logout delegate built from the same dependencies receives every logout request.
 */
package app.usersupport

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import esia2.PatientInfoPresenter
import app.feedback.FeedbackView

class UserSupportPresenter(
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val patientFeedbackDelegate = PatientInfoPresenter<FeedbackView>(userLoggedIdProvider, usecases, processor)

    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
