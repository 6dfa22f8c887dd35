/*
 * Presenter for today's medication page. It follows the same layout as the previous-medications
 * presenter, but uses a details presenter bound to the notification view. Logout goes to a
 * LogoutPresenter built from the clinics API and subscription manager. A medical record id is
 * forwarded to every inherited delegate that implements MedicalRecordIdReceiver.
 */
package app.medical.delegate

import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import app.garnezo.presenter.MedicalRecordIdReceiver
import app.user.UserIdSource
import chat2.PatientClinicsApi
import medication.intake.MedicationDetailsPresenter
import medication.intake.MedicationNotificationView

class TodayMedicationDelegator(
        userLoggedIdProvider: UserIdSource,
        usecases: PatientClinicsApi,
        processor: SubscriptionManager
) : ErrorHandlingPresenter<Any>(), MedicalRecordIdReceiver {

    /**
     * Built only from the user id source; the other two constructor arguments are used only for
     * logout.
     */
    val todayMedicationDelegate: MedicationDetailsPresenter<MedicationNotificationView> =
            MedicationDetailsPresenter(userLoggedIdProvider)
    val logoutDelegate: LogoutPresenter<Any> =
            LogoutPresenter(usecases, processor)

    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }

    /**
     * Delegates without MedicalRecordIdReceiver are skipped, so only the receivers get the id.
     */
    override fun setMedicalRecordId(medicalRecordId: Long) {
        delegates
                .filterIsInstance(MedicalRecordIdReceiver::class.java)
                .forEach { it.setMedicalRecordId(medicalRecordId) }
    }
}
