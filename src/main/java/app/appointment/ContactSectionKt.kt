/*
 * Builds the clinic contact section, or returns null when no phone, address, subtitle or
 * coordinates remain. The phone depends on moderation, partnership and patient-edit flags. The
 * address, the city or subway subtitle and the coordinates appear only when the map config flag is
 * on. The visibility state then chooses whether phone and workdays are exposed.
 */
package app.appointment

import app.clinic.ClinicModel2
import app.format.PhoneFormatter
import clinicstate.AffiliateAddressLoaded
import clinicstate.AffiliateAddressState
import clinicstate.AffiliateSubwayState
import clinicstate.CallState
import clinicstate.Clinic
import clinicstate.ClinicInfo
import clinicstate.IssuerState
import me.ondoc.data.models.ModerationStatus
import me.ondoc.platform.config.JsonConfig
import textformat.formatPhoneForDisplay

internal fun ClinicModel2.buildContactsSection(
    jsonConfig: JsonConfig,
    areContactsHidden: Boolean,
    clinicContactSectionVisibilityState: IssuerState
): Clinic? {
    val strategy = location
    val isClinicVisibleOnDashboard =
        ModerationStatus.isAppointmentActionAllowed(status)
    val isShowClinicMap = jsonConfig.isShowClinicDetailMap

    val phone =
        if (!areContactsHidden && ((isClinicVisibleOnDashboard && isWorkWithUs) || (isPatientAllowedEdit ?: false)))
            PhoneFormatter.formatPhone(phone)?.formatPhoneForDisplay()
        else
            null

    val address = if (isShowClinicMap) {
        strategy?.address
    } else {
        null
    }
    val affiliateAddressState =
        if (isShowClinicMap) {

            // Subway stations take precedence. Without them the city name becomes the subtitle,
            // and with neither the subtitle is empty.
            if (strategy?.subways.isNullOrEmpty()) {
                val city = strategy?.city?.name
                if (city != null) {
                    AffiliateAddressLoaded(city)
                } else {
                    AffiliateAddressState.AffiliateAddressEmpty
                }
            } else {
                // The non-null assertion holds here because a non-empty subway list implies
                // location is not null.
                AffiliateSubwayState(stations = strategy!!.subways.map { it.name })
            }
        } else
            AffiliateAddressState.AffiliateAddressEmpty

    val coords =
        if (jsonConfig.isShowClinicDetailMap) {
            val latitude = strategy?.latitude
            val longitude = strategy?.longitude
            // Coordinates need both latitude and longitude; if either is missing, coords is null.
            if (latitude != null && longitude != null)
                Pair(latitude, longitude)
            else
                null
        } else null

    // clinicInfo exists only for a non-blank address, so a subtitle or coordinates without an
    // address do not reach it.
    val clinicInfo = address
        ?.takeIf { it.isNotBlank() }
        ?.let {
            ClinicInfo(
                title = it,
                subTitle = affiliateAddressState,
                coords = coords
            )
        }

    if (phone.isNullOrBlank() && address.isNullOrBlank() && affiliateAddressState is AffiliateAddressState.AffiliateAddressEmpty && coords == null)
        return null

    // Hidden keeps the address info but hides the phone and omits workdays.
    return when (clinicContactSectionVisibilityState) {
        IssuerState.Hidden ->
            Clinic(
                clinicId = id,
                clinicTitle = name,
                phone = CallState.CallHidden,
                workdays = null,
                clinicInfo = clinicInfo
            )

        IssuerState.Visible ->
            Clinic(
                clinicId = id,
                clinicTitle = name,
                phone = if (!phone.isNullOrBlank()) CallState.CallAvailable(phone) else CallState.CallHidden,
                workdays = workDays,
                clinicInfo = clinicInfo
            )
    }
}
