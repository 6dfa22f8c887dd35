/*
 * Combines a review delegate and a logout delegate for the review screen. Both delegates get the
 * same commands object and subscription manager, and logout requests from the base presenter go to
 * the logout delegate.
 */
package app.clinic.review

import app.clinic.ui3.ClinicReviewPresenter as ClinicReviewDelegate
import app.clinic.ui3.ClinicReviewView
import chat2.PatientClinicsApi as ClinicCommands
import app.rx.SubscriptionManager
import app.mvp.ErrorHandlingPresenter
import app.user.UserIdSource
import auth.presenter.LogoutPresenter

class ClinicReviewPresenter(userLoggedIdProvider: UserIdSource, usecases: ClinicCommands,
                            processor: SubscriptionManager) : ErrorHandlingPresenter<ClinicReviewView>() {

    val clinicReviewDelegate = ClinicReviewDelegate<ClinicReviewView>(userLoggedIdProvider, usecases, processor)
    val logoutDelegate = LogoutPresenter<ClinicReviewView>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
