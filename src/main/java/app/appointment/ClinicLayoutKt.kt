/*
 * Builds the referral clinic section, a clinic card with an address and contact buttons in which
 * the appointment button is always hidden. buildClinicLayout returns Empty unless the clinic is
 * non-null and the show flag is set. buildClinicLayoutContent computes button availability and
 * states, and buildClinicAddress turns the model into the card.
 */
package app.appointment

import app.clinic.ChatAllowedUsers
import app.clinic.ClinicModel2
import app.clinic.thumbUrl
import app.di2.UrlHolder
import app.ui.state.CardStyles
import clinicbuttons.getButtonsType
import clinicbuttons.getCallState
import clinicbuttons.getChatState
import clinicbuttons.getMessageState
import clinicstate.AppointmentState
import clinicstate.ClinicCardState as BaseViewModel2
import clinicstate.ClinicContactButtonState
import clinicstate.ReferralState

internal fun ClinicModel2?.buildClinicLayout(
    baseUrl: UrlHolder,
    isShowAllClinicsBtn: Boolean,
    isShowLayout: Boolean
): ReferralState {
    return if (this != null) {
        if (isShowLayout) {
            buildClinicLayoutContent(baseUrl, isShowAllClinicsBtn)
        } else { ReferralState.Empty }
    } else {
        ReferralState.Empty
    }
}

internal fun ClinicModel2.buildClinicLayoutContent(
    baseUrl: UrlHolder,
    isShowAllClinicsBtn: Boolean
): ReferralState.ClinicContact {

    // Unlike buildButtonsState, writing here depends only on chat being open to all users, not on
    // moderation or user permissions.
    val isWriteToClinic = chatAllowedUsers == ChatAllowedUsers.ALL

    val callAvailable = isAllowCallback ?: false
    val isPhoneAvailable = !getFormattedPhone().isNullOrBlank()

    val availableCount = listOf(
        isWriteToClinic,
        isPhoneAvailable,
        callAvailable
    ).filter { it }

    // The appointment flag is passed as false, matching the AppointmentHidden state used for these
    // buttons.
    val type = getButtonsType(
        availableCount,
        false,
        isWriteToClinic,
        isPhoneAvailable,
        callAvailable
    )

    val chatState = getChatState(id, false, type, true)
    val phoneState = getCallState(type, getFormattedPhone())
    val messageState = getMessageState(id, type, true)

    val buttons = ClinicContactButtonState.ClinicContactButtons(
        chatState,
        phoneState,
        messageState,
        AppointmentState.AppointmentHidden
    )
    val address = BaseViewModel2.ClinicCard(buildClinicAddress(baseUrl))

    return ReferralState.ClinicContact(
        clinicAddress = address,
        clinicButtons = buttons,
        isShowReferralLayout = isShowAllClinicsBtn
    )
}

internal fun ClinicModel2.buildClinicAddress(
    baseUrl: UrlHolder,
    addressIncludesCity: Boolean = false
) = CardStyles.CardSpec.CardModel(
    id = id,
    image = image.thumbUrl(baseUrl.url),
    title = name,
    address = CardStyles.Address.CardAddress(
        address = if (addressIncludesCity) {
            // Nulls are dropped and the rest are joined with ", "; for example, city A and address
            // B give "A, B", and a null city leaves just "B".
            listOfNotNull(location?.city?.name, address).joinToString()
        } else {
            // A null address becomes an empty string.
            address.orEmpty()
        }
    ),
)
