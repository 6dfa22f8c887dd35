/*
 * Builds the contact-button state for a clinic card from user permissions and a visibility mode.
 * It first derives four availability flags: edit appointment, write to clinic, appointment and
 * callback. It collects the true ones and hands them with the flags to getButtonsType. The
 * resulting type then drives the chat, phone and message states. The visibility mode finally
 * decides which of these states reach the returned value.
 */
package app.appointment

import app.clinic.ClinicModel2
import clinicbuttons.getAppointmentState
import clinicbuttons.getButtonsType
import clinicbuttons.getCallState
import clinicbuttons.getChatState
import clinicbuttons.getMessageState
import clinicbuttons.isWriteToClinicAvailable
import clinicstate.AppointmentState
import clinicstate.CallState
import clinicstate.ChatState2
import clinicstate.ChatState3
import clinicstate.ClinicContactButtonState
import permissions.UserPermission

internal fun ClinicModel2.buildButtonsState(
    userPermissions: UserPermission?,
    buttonsVisibility: ContactsVisibility = ContactsVisibility.AllVisible,
    isCustomActionByChatClick: Boolean = false,
    isPrimaryButtonsUsed: Boolean = true
): ClinicContactButtonState {
    val appointmentState = getAppointmentState(userPermissions)

    // This when has no else branch, so AppointmentState has exactly these two cases, and adding a
    // case makes this mapping fail to compile until it is updated.
    val isAppointmentState = when (appointmentState) {
        AppointmentState.AppointmentHidden -> false
        AppointmentState.AppointmentAvailable -> true
    }

    val canEditAppointment = canEditAppointment(userPermissions)
    val isWriteToClinicAvailable = this.isWriteToClinicAvailable()
    // A null callback flag is treated as no callback.
    val isCallAvailable = isAllowCallback ?: false

    // Holds only the true flags, so its size is the number of available actions; for example, edit
    // and call true with the others false gives two elements.
    val availableCount =
        listOf(
            canEditAppointment,
            isWriteToClinicAvailable,
            isAppointmentState,
            isCallAvailable
        ).filter { it }

    val type =
        getButtonsType(
            availableCount,
            isAppointmentState,
            canEditAppointment,
            isWriteToClinicAvailable,
            isCallAvailable
        )
    val chatState =
        getChatState(
            id,
            isCustomActionByChatClick,
            type, isPrimaryButtonsUsed
        )
    val phoneState = getCallState(type, getFormattedPhone())
    val messageState =
        getMessageState(
            id,
            type,
            isPrimaryButtonsUsed
        )

    // AppointmentHidden keeps all contact states but forces the appointment button hidden.
    return when (buttonsVisibility) {
        ContactsVisibility.AllVisible ->
            ClinicContactButtonState.ClinicContactButtons(
                chatState,
                phoneState,
                messageState,
                appointmentState
            )

        ContactsVisibility.AppointmentHidden ->
            ClinicContactButtonState.ClinicContactButtons(
                chatState,
                phoneState,
                messageState,
                AppointmentState.AppointmentHidden
            )

        ContactsVisibility.ContactsHidden -> {
            // Contacts are always hidden in this mode. The buttons are still returned when the
            // appointment is available; otherwise NoContact is returned instead of an all-hidden
            // set.
            if (isAppointmentState) {
                ClinicContactButtonState.ClinicContactButtons(
                    ChatState2.ChatHidden,
                    CallState.CallHidden,
                    ChatState3.MessageHidden,
                    appointmentState
                )
            } else {
                ClinicContactButtonState.NoContact
            }
        }
    }
}
