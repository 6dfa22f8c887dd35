package app.appointment

import app.appointment.model.CardStyle
import app.appointment.model.ClinicCard
import app.clinic.ClinicModel2
import app.ui.state.CardStyles
import clinicstate.ClinicContactButtonState
import me.ondoc.platform.config.JsonConfig
import permissions.UserPermission

/**
 * A clinic's card as the profile draws it: the header (name and address; the logo is left to the
 * header's placeholder, since no base url is given here) and the contact buttons, hidden for an
 * insurance clinic whose config hides contacts.
 */
internal fun mapClinicCard(
    clinic: ClinicModel2,
    jsonConfig: JsonConfig,
    isInsuranceClinic: Boolean,
    style: CardStyle,
): ClinicCard? = ClinicCard(
    header = CardStyles.CardSpec.CardModel(
        id = clinic.id,
        image = null,
        title = clinic.name,
        address = CardStyles.Address.CardAddress(
            if (jsonConfig.isShowClinicDetailMap) clinic.address.orEmpty() else ""
        ),
    ),
    contacts = mapContactsState(
        clinic,
        null,
        if (isInsuranceClinic) ContactsVisibility.ContactsHidden else ContactsVisibility.AllVisible,
    ),
)

/** The clinic's contact and appointment buttons for the patient's permissions. */
internal fun mapContactsState(
    clinic: ClinicModel2,
    userPermissions: UserPermission?,
    visibility: ContactsVisibility,
): ClinicContactButtonState = clinic.buildButtonsState(userPermissions, visibility)
