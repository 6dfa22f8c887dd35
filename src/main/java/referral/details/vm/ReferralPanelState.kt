/*
 * Builds the action panel that a referral details screen starts with, from the referral's status
 * and specialization and from the connection data. Only Hidden or Planned referrals with a
 * specialization get booking. The other contact layouts hide booking, and completed referrals wait
 * in Loading.
 */
package referral.details.vm

import app.connection.ConnectionData
import clinicstate.AppointmentState
import clinicstate.CallState
import clinicstate.ChatButtonState
import clinicstate.ChatState3
import app.referrals.state.ReferralListState.MedicalReferral
import app.referrals.state.ReferralButtonState

// Completed referrals start in Loading until their details are fetched; the rest show contacts right away.
internal fun initialState(
    referral: MedicalReferral,
    connectionData: ConnectionData,
): CtaPanelState {
    // Every contacts branch picks the call the same way: manager phone, else clinic phone, else
    // hidden. For example, no manager phone but a clinic phone gives CallAvailable with the clinic
    // phone and a clinic chat for clinicId.
    return when (referral.status) {
        // Hidden and Planned share one branch; what varies inside it is whether the referral has
        // an appointment specialization.
        ReferralButtonState.Hidden, ReferralButtonState.ActionButtonState.Planned ->
            if (referral.appointmentSpecialization == null) {
                // Without a specialization, booking is hidden and chat uses the wide button, the
                // same panel the view model builds after a Loaded result with no related record.
                CtaPanelState.ContactsAndBooking(
                    callState =
                        connectionData.managerPhone?.let(CallState::CallAvailable)
                            ?: connectionData.clinicPhone?.let(CallState::CallAvailable)
                            ?: CallState.CallHidden,
                    chatState =
                        if (connectionData.managerPhone != null) {
                            ChatState3.MessageAvailable.ByPhone(ChatButtonState.ChatButtonWide(true))
                        } else {
                            ChatState3.MessageAvailable.ByClinic(
                                connectionData.clinicId,
                                false,
                                ChatButtonState.ChatButtonWide(true),
                            )
                        },
                    appointmentState = AppointmentState.AppointmentHidden,
                )
            } else {
                // With a specialization, booking is available and both chat variants use the
                // normal button instead of the wide one.
                CtaPanelState.ContactsAndBooking(
                    callState =
                        connectionData.managerPhone?.let(CallState::CallAvailable)
                            ?: connectionData.clinicPhone?.let(CallState::CallAvailable)
                            ?: CallState.CallHidden,
                    chatState =
                        if (connectionData.managerPhone != null) {
                            ChatState3.MessageAvailable.ByPhone(ChatButtonState.ChatButtonNormal(true))
                        } else {
                            ChatState3.MessageAvailable.ByClinic(connectionData.clinicId, false, ChatButtonState.ChatButtonNormal(true))
                        },
                    appointmentState = AppointmentState.AppointmentAvailable,
                )
            }

        is ReferralButtonState.ActionButtonState.Completed -> CtaPanelState.Loading

        is ReferralButtonState.ActionButtonState.Cancelled ->
            CtaPanelState.ContactsAndBooking(
                callState =
                    connectionData.managerPhone?.let(CallState::CallAvailable)
                        ?: connectionData.clinicPhone?.let(CallState::CallAvailable)
                        ?: CallState.CallHidden,
                chatState =
                    if (connectionData.managerPhone != null) {
                        // Cancelled referrals get this wide-button, booking-hidden layout whatever
                        // their specialization is.
                        ChatState3.MessageAvailable.ByPhone(ChatButtonState.ChatButtonWide(true))
                    } else {
                        // Clinic chat passes false as its second argument in every branch here and
                        // in the view model.
                        ChatState3.MessageAvailable.ByClinic(
                            connectionData.clinicId,
                            false,
                            ChatButtonState.ChatButtonWide(true),
                        )
                    },
                appointmentState = AppointmentState.AppointmentHidden,
            )
    }
}
