package clinicbuttons

import app.clinic.ChatAllowedUsers
import app.clinic.ClinicModel2
import clinicstate.AppointmentState
import clinicstate.CallState
import clinicstate.ChatButtonState
import clinicstate.ChatState2
import clinicstate.ChatState3
import me.ondoc.data.models.ModerationStatus
import permissions.UserPermission

/** How the contact buttons are laid out and which of them show. */
data class ButtonsType(
    val style: Style,
    val isChatAvailable: Boolean,
    val isCallbackAvailable: Boolean,
) {
    /** ROUND: icons beside other buttons; SQUARE: three equal icons; WIDE: one text button. */
    enum class Style { ROUND, SQUARE, WIDE }
}

/** Booking shows for a clinic that works with us, allows appointments and passed moderation, unless the user's doctors access is denied. */
fun ClinicModel2.getAppointmentState(userPermissions: UserPermission?): AppointmentState =
    if (isWorkWithUs && isAllowAppointment && ModerationStatus.isAppointmentActionAllowed(status) &&
        userPermissions?.doctors != "denied"
    ) AppointmentState.AppointmentAvailable else AppointmentState.AppointmentHidden

/** Every patient may write to the clinic. */
fun ClinicModel2.isWriteToClinicAvailable(): Boolean = chatAllowedUsers == ChatAllowedUsers.ALL

/**
 * [available] holds one true per available action. Beside the booking button the contacts are round
 * icons; alone, one contact is a wide button, three are square icons.
 */
fun getButtonsType(
    available: List<Boolean>,
    isAppointment: Boolean,
    isChatAvailable: Boolean,
    isContactAvailable: Boolean,
    isCallbackAvailable: Boolean,
): ButtonsType {
    val style = when {
        isAppointment -> ButtonsType.Style.ROUND
        available.size <= 1 -> ButtonsType.Style.WIDE
        available.size >= 3 && isContactAvailable -> ButtonsType.Style.SQUARE
        else -> ButtonsType.Style.ROUND
    }
    return ButtonsType(style, isChatAvailable, isCallbackAvailable)
}

private fun ButtonsType.buttonState(isPrimaryButtonsUsed: Boolean): ChatButtonState = when (style) {
    ButtonsType.Style.WIDE -> ChatButtonState.ChatButtonWide(includeHorizontalPaddings = false, enabled = isPrimaryButtonsUsed)
    ButtonsType.Style.ROUND -> ChatButtonState.ChatButtonNormal(enabled = true)
    ButtonsType.Style.SQUARE -> ChatButtonState.ChatButtonNormal(enabled = false)
}

/** The call-me-back button of the clinic [clinicId]; a custom chat action leaves it as it is. */
fun getChatState(
    clinicId: Long,
    @Suppress("UNUSED_PARAMETER") isCustomActionByChatClick: Boolean,
    type: ButtonsType,
    isPrimaryButtonsUsed: Boolean,
): ChatState2 =
    if (type.isCallbackAvailable) {
        ChatState2.ChatAvailable(clinicId = clinicId, buttonState = type.buttonState(isPrimaryButtonsUsed))
    } else {
        ChatState2.ChatHidden
    }

/** The call button, shown when the clinic has a phone. */
fun getCallState(type: ButtonsType, phone: String?): CallState =
    if (!phone.isNullOrBlank()) CallState.CallAvailable(phone) else CallState.CallHidden

/** The write-to-chat button of the clinic [clinicId]. */
fun getMessageState(clinicId: Long, type: ButtonsType, isPrimaryButtonsUsed: Boolean): ChatState3 =
    if (type.isChatAvailable) {
        ChatState3.MessageAvailable.Wide(clinicId, type.buttonState(isPrimaryButtonsUsed))
    } else {
        ChatState3.MessageHidden
    }
