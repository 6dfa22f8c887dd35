/*
 * Presenter for the basic-info screen, built from two delegates that share the clinics API and
 * subscription processor: one handles the profile data and one handles logout.
 */
package app.patient.confirm

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager as SubscriptionProcessor
import app.storage2.KeyValueStorage
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import patientprofile.PatientBirthdayPresenter
import patientprofile.PatientBirthdayView

class ConfirmBasicInfoPresenter(
    chest: KeyValueStorage,
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionProcessor
) : ErrorHandlingPresenter<PatientBirthdayView>() {

    val patientConfirmBasicInfoDelegate: PatientBirthdayPresenter<PatientBirthdayView> =
        PatientBirthdayPresenter(
            chest,
            userLoggedIdProvider,
            usecases,
            processor
        )

    val logoutDelegate = LogoutPresenter<PatientBirthdayView>(usecases, processor)

    /**
     * A logout requested through the base presenter is passed on to the logout delegate.
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

}
