/*
 * Models the four states of the referral details action panel: contact and booking buttons, a
 * related medical record, loading, and load failure.
 */
package referral.details.vm

import clinicstate.AppointmentState
import clinicstate.CallState
import clinicstate.ChatState3
import app.medical.MedicalRecordModel

sealed class CtaPanelState {
    data class ContactsAndBooking(
        val callState: CallState,
        val chatState: ChatState3,
        val appointmentState: AppointmentState,
    ) : CtaPanelState()

    data class GoToGarneZo(val relatedMedicalCardRecord: MedicalRecordModel) : CtaPanelState()

    data object Loading : CtaPanelState()

    data object ErrorLoading : CtaPanelState()
}
