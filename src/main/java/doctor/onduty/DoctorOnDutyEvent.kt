/*
 * Defines the closed set of messages on the doctor-on-duty channel. The data objects are bare show
 * or hide signals, and the two classes carry payloads.
 */
package doctor.onduty

import me.ondoc.patient.data.models.vm.SelroTixCountdownViewModel

sealed interface DoctorOnDutyEvent {
    data object HideDoctorOnDutyItem : DoctorOnDutyEvent
    data object ShowDoctorOnDutyItem : DoctorOnDutyEvent
    data object HideProgress : DoctorOnDutyEvent
    /**
     * Reports whether a doctor-on-duty appointment request is running.
     */
    data class OnDoctorOnDutyAppointmentRequestProcess(
        val isInProgress: Boolean
    ) : DoctorOnDutyEvent

    data class OnDoctorOnDutyStateUpdate(
        val model: SelroTixCountdownViewModel
    ) : DoctorOnDutyEvent
}
