/*
 * Maps doctor settings, clinic price lists and publication records into UI-facing values: an
 * access permission, a price summary, an empty-filter check and an optional address card. Each
 * internal extension is a thin entry point that forwards its arguments unchanged to a private
 * function holding the logic. Price computation reads the config's price-display switch before it
 * looks at any clinic data.
 */
package app.clinic.mapper

import app.doctor.model.AccessLevel
import app.doctor.model.ClinicDoctorPricesModel
import app.doctor.model.DoctorAccessSettingsModel
import app.doctor.model.DoctorClinicModel2
import app.doctor.model.DoctorPublicationModel
import app.ui.state.AccessRightsState
import appointment.common.PriceInfo
import me.ondoc.platform.config.JsonConfig

internal fun DoctorAccessSettingsModel.toPermission(hasDoctorWorkplaceAccess: Boolean): AccessRightsState.Permission =
    toAccessPolicy(hasDoctorWorkplaceAccess)

internal fun JsonConfig.buildPriceInfo(
    doctorClinics: List<DoctorClinicModel2>,
    serviceFilter: (DoctorClinicModel2) -> Boolean,
    serviceMinPrice: (ClinicDoctorPricesModel) -> Long?,
    serviceMaxPrice: (ClinicDoctorPricesModel) -> Long?,
): PriceInfo = computePriceInfo(doctorClinics, serviceFilter, serviceMinPrice, serviceMaxPrice)

internal fun AppointmentPlaces.SelectionGroup.ServiceItem.isEmptyFilter(): Boolean = hasNoCriteria()

internal fun DoctorPublicationModel.toAddressInfo(): AppointmentPlaces.AddressInfo? = buildAddress()

/**
 * Picks one of three permissions, and the same hasDoctorWorkplaceAccess flag is passed into
 * whichever one is chosen.
 */
private fun DoctorAccessSettingsModel.toAccessPolicy(hasDoctorWorkplaceAccess: Boolean): AccessRightsState.Permission {
    // Self-only access needs SELF_VIEW_ONLY with both events full view and monitoring disallowed,
    // so SELF_VIEW_ONLY with monitoring allowed falls to read-only.
    val hasSelfOnlyAccess = medicalCardAccessType == AccessLevel.SELF_VIEW_ONLY &&
        !isAllowedEventsFullView &&
        !isAllowedMonitoring
    // Full-view-and-create is tested first, so it wins regardless of the other two flags; every
    // remaining combination becomes read-only.
    val policy = when {
        medicalCardAccessType == AccessLevel.FULL_VIEW_AND_CREATE -> AccessRightsState.Permission.FullAccessPermission(hasDoctorWorkplaceAccess)
        hasSelfOnlyAccess -> AccessRightsState.Permission.SelfViewPermission(hasDoctorWorkplaceAccess)
        else -> AccessRightsState.Permission.ReadOnlyPermission(hasDoctorWorkplaceAccess)
    }
    return policy
}

private fun JsonConfig.computePriceInfo(
    doctorClinics: List<DoctorClinicModel2>,
    serviceFilter: (DoctorClinicModel2) -> Boolean,
    serviceMinPrice: (ClinicDoctorPricesModel) -> Long?,
    serviceMaxPrice: (ClinicDoctorPricesModel) -> Long?,
): PriceInfo {
    if (!isShowAppointmentPrices) return PriceInfo.PriceHidden

    // When no clinic passes the filter, the price stays hidden rather than being shown as unknown.
    val filteredClinics = doctorClinics.filter(serviceFilter)
    if (filteredClinics.isEmpty()) return PriceInfo.PriceHidden
    val prices = filteredClinics.mapNotNull { it.prices }
    // Clinics that match but carry no prices give an unknown price with a null currency.
    if (prices.isEmpty()) return PriceInfo.PriceVisible.PriceUnknown(null)

    // The lowest of the minimums and the highest of the maximums are taken, and clinics whose
    // selector returns null are skipped.
    val minPriceInfo = prices.mapNotNull(serviceMinPrice).minOrNull()
    val maxPriceInfo = prices.mapNotNull(serviceMaxPrice).maxOrNull()
    // first() cannot throw here because prices was checked non-empty above, and the currency of
    // the first priced clinic stands for all of them.
    val currency: String = prices.map { it.currency }.first().name

    return when {
        minPriceInfo == null -> PriceInfo.PriceVisible.PriceUnknown(currency)
        // A zero minimum with no or zero maximum means the appointment is free
        minPriceInfo == 0L && (maxPriceInfo == null || maxPriceInfo == 0L) -> PriceInfo.PriceVisible.PriceFree
        // A minimum of 500 with a maximum of 500 is exact; 500 with 900, 500 with no maximum, or 0
        // with 300 all fall through to a range that carries only the minimum.
        minPriceInfo == maxPriceInfo -> PriceInfo.PriceVisible.PriceExact(minPriceInfo, currency)
        else -> PriceInfo.PriceVisible.PriceRange(minPriceInfo, currency)
    }
}

/**
 * Filled filter text made only of spaces counts as empty because it is checked with isBlank, but
 * query uses isEmpty, so a whitespace-only query still counts as a criterion.
 */
private fun AppointmentPlaces.SelectionGroup.ServiceItem.hasNoCriteria(): Boolean =
    subways.isEmpty() &&
        rating == null &&
        query.isEmpty() &&
        name.isBlank() &&
        city.isBlank() &&
        district.isBlank() &&
        street.isBlank() &&
        metros.isEmpty() &&
        districts.isEmpty() &&
        features.isEmpty() &&
        specialties.isEmpty()

private fun DoctorPublicationModel.buildAddress(): AppointmentPlaces.AddressInfo? {
    val safeTitle = title.orEmpty().trim()
    // Trimmed journal and year are joined with the default ", " separator after blanks are
    // dropped, e.g. " Cardiology " and 2020 give "Cardiology, 2020"; a null year becomes "" and is
    // dropped.
    val safeAddress = listOf(
        journal.orEmpty().trim(),
        (year ?: "").toString(),
    )
        .filterNot { it.isBlank() }
        .joinToString()
        .let { str -> str.trim() }

    // Returns null only when both title and address are blank, and a non-empty url alone does not
    // keep the card.
    return AppointmentPlaces.AddressInfo(safeTitle, safeAddress, url.orEmpty())
        .takeIf { !it.address.isBlank() || !it.title.isBlank() }
}
