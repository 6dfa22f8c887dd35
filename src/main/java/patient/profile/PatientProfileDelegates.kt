/*
 * Groups the profile, barcode and logout presenters used by one screen, building all three from
 * the constructor arguments with one shared SubscriptionManager. Logout requested through the
 * error-handling base is forwarded to the logout presenter.
 */
package patient.profile

import app.profile.BarcodeView
import app.profile.PatientFormView
import app.mvp.ErrorHandlingPresenter
import app.patient.PatientNameFormatter
import app.profile.BarcodePresenter
import app.profile.ProfilePresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class PatientProfileDelegates(
    profileQrCodeFormat: PatientNameFormatter,
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {
    /**
     * The name formatter and user id source reach only the profile presenter.
     */
    val patientProfileDelegate = ProfilePresenter<PatientFormView>(userLoggedIdProvider, usecases, profileQrCodeFormat, processor)
    val patientBarCodeDelegate = BarcodePresenter<BarcodeView>(processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
