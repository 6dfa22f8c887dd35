/*
 * Presenter for the cabinet connect view, built from a name delegate and a logout delegate that
 * share the clinics API and subscription processor.
 */
package app.patient.confirm

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager as SubscriptionProcessor
import app.storage2.KeyValueStorage
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import patientprofile.PatientNamePresenter

class PatientCabinetPresenter(
    chest: KeyValueStorage,
    userLoggedIdProvider: UserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionProcessor
) : ErrorHandlingPresenter<PatientCabinetConnectView>() {

    /**
     * Public so the view can call the name logic on it directly.
     */
    val patientCabinetConnectDelegate = PatientNamePresenter<PatientCabinetConnectView>(
        chest,
        userLoggedIdProvider,
        usecases,
        processor
    )

    val logoutDelegate = LogoutPresenter<PatientCabinetConnectView>(usecases, processor)

    /**
     * A logout requested through the base presenter is passed on to the logout delegate.
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

}
