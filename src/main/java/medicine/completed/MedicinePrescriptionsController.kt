/*
 * Groups three presenters built from the same user id source, API and subscription manager: one
 * for active prescriptions, one for medication intake updates and one for logout. performLogout is
 * handled by passing the call to the logout presenter.
 */
package medicine.completed

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import app.user.UserIdSource
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi
import medication.intake.MedicationIntakePresenter
import prescription.ActivePrescriptionPresenter
import medication.intake.IntakeView

class MedicinePrescriptionsController(
        userLoggedIdProvider: UserIdSource,
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>() {

    val medicinePrescriptionsDelegate = ActivePrescriptionPresenter(userLoggedIdProvider, usecases, processor)
    val updateMedicationIntake = MedicationIntakePresenter<IntakeView>(userLoggedIdProvider, usecases, processor)
    val logout = LogoutPresenter<Any>(usecases, processor)

    override fun performLogout() {
        logout.onPerformLogout()
    }
}
