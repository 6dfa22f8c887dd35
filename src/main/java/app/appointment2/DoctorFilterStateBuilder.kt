/*
 * Builds the Visit, Video and Chat filter chips for a loaded doctor list. buildFilterItems narrows
 * the three types by the configured DoctorSearchFilters, by a set that depends on the mode and by
 * the types the mode allows. When nothing is left, it falls back to one auto-selected type. It
 * then picks the default chip and uses isMonoFilter to decide whether only that chip can be
 * available.
 */
package app.appointment2

import app.logging.Logger2
import appointment.model.ReferralState
import common.AppointmentType2
import common.AppointmentTypeParser
import filters.DoctorFilterItem
import me.ondoc.platform.config.DoctorSearchFilters

/**
 * Always returns three items, one per type in the order of availableFilterTypes, and exactly one
 * of them has isDefault set.
 */
fun buildFilterItems(
    doctorListMode: ReferralState.Loaded,
    doctorFilters: Set<DoctorSearchFilters>,
): List<DoctorFilterItem> {
    val availableFilterTypes = listOf(
        AppointmentType2.Visit,
        AppointmentType2.Video,
        AppointmentType2.Chat
    )

    // These are the types the second filter below keeps. Only Filtered.Visits and Filtered.Videos
    // narrow the set to one type; every other mode keeps all three.
    val disabledFilterTypes = when (doctorListMode) {
        is ReferralState.Loaded.Filtered -> when (doctorListMode) {
            ReferralState.Loaded.Filtered.All -> setOf(
                AppointmentType2.Visit,
                AppointmentType2.Video,
                AppointmentType2.Chat,
            )

            ReferralState.Loaded.Filtered.Visits -> setOf(AppointmentType2.Visit)
            ReferralState.Loaded.Filtered.Videos -> setOf(AppointmentType2.Video)
        }

        is ReferralState.Loaded.Grouped,
        is ReferralState.Loaded.Selected,
        is ReferralState.Loaded.Mono -> setOf(
            AppointmentType2.Visit,
            AppointmentType2.Video,
            AppointmentType2.Chat,
        )
    }

    // Null means the mode puts no limit on types. Selected keeps only the strings that
    // AppointmentTypeParser can parse, and Grouped.Chosen allows just its one type.
    val enabledAppointmentTypes = when (doctorListMode) {
        is ReferralState.Loaded.Selected -> doctorListMode.appointmentTypes
            .mapNotNull(AppointmentTypeParser::parse)

        is ReferralState.Loaded.Grouped -> when (doctorListMode) {
            is ReferralState.Loaded.Grouped.Any,
            ReferralState.Loaded.Grouped.Specific -> null

            is ReferralState.Loaded.Grouped.Chosen -> listOf(doctorListMode.appointmentType)
        }

        is ReferralState.Loaded.Filtered, is ReferralState.Loaded.Mono -> null
    }

    // This is the preferred default chip, and also the one-item fallback used when filtering
    // leaves no type.
    val autoSelectedFilterType = when (doctorListMode) {
        is ReferralState.Loaded.Grouped,
        is ReferralState.Loaded.Mono -> AppointmentType2.Visit

        is ReferralState.Loaded.Selected -> AppointmentType2.Video

        is ReferralState.Loaded.Filtered -> when (doctorListMode) {
            ReferralState.Loaded.Filtered.All -> AppointmentType2.Visit
            ReferralState.Loaded.Filtered.Visits -> AppointmentType2.Visit
            ReferralState.Loaded.Filtered.Videos -> AppointmentType2.Video
        }
    }

    // The result is never empty because of ifEmpty. Example: Filtered.Videos with doctorFilters
    // {Visit, Chat} keeps Visit and Chat from the config, then nothing passes the {Video} set, so
    // the result is {Video}.
    val filteredFilterTypes = availableFilterTypes
        .filter { availableFilterType ->
            availableFilterType.asConfigType() in doctorFilters
        }.filter { availableFilterType ->
            when (availableFilterType) {
                in disabledFilterTypes -> true
                else -> false
            }
        }.filter { availableFilterType: AppointmentType2 ->
            when (enabledAppointmentTypes) {
                null -> true
                else -> availableFilterType in enabledAppointmentTypes
            }
        }.ifEmpty { setOf(autoSelectedFilterType) }

    // Example: Selected with parsed types [Visit, Chat] and all three types configured leaves
    // Visit and Chat, so the wanted Video is missing, the mismatch is logged and Visit becomes the
    // default. first() always finds an element because the list is never empty.
    val defaultFilterType = when (autoSelectedFilterType in filteredFilterTypes) {
        true -> autoSelectedFilterType
        false -> {
            Logger2.log(
                tag = "buildDefaultState",
                message = "Filter Type which must be selected by default: $autoSelectedFilterType doesn't exist in configuration: $doctorFilters"
            )

            filteredFilterTypes.first()
        }
    }

    return availableFilterTypes.map { availableFilterType ->
        val isDefault = availableFilterType == defaultFilterType
        DoctorFilterItem(
            type = availableFilterType,
            isAvailable = when (doctorListMode.isMonoFilter()) {
                // In mono mode only the default chip is available, so exactly one item is
                // available here, and the step below then clears it.
                true -> isDefault // NOTE: Disable filter when there is mono mode.
                false -> availableFilterType in filteredFilterTypes
            },
            isDefault = isDefault,
            isEnabled = availableFilterType in filteredFilterTypes,
        )
    }.let { filterItems ->
        when (filterItems.count { item -> item.isAvailable } == 1) {
            // A single available chip offers no choice, so every item is made unavailable. In mono
            // mode this happens every time.
            true -> filterItems.map { item -> item.copy(isAvailable = false) }
            false -> filterItems
        }
    }
}

private fun AppointmentType2.asConfigType(): DoctorSearchFilters = when (this) {
    AppointmentType2.Visit -> DoctorSearchFilters.Visit
    AppointmentType2.Video -> DoctorSearchFilters.Video
    AppointmentType2.Chat -> DoctorSearchFilters.Chat
}

/**
 * Grouped, Mono and Filtered.All count as mono; Selected, Filtered.Visits and Filtered.Videos do
 * not.
 */
fun ReferralState.Loaded.isMonoFilter(): Boolean = when (this) {
    is ReferralState.Loaded.Grouped,
    is ReferralState.Loaded.Mono -> true

    is ReferralState.Loaded.Selected -> false

    is ReferralState.Loaded.Filtered -> when (this) {
        ReferralState.Loaded.Filtered.All -> true
        ReferralState.Loaded.Filtered.Visits -> false
        ReferralState.Loaded.Filtered.Videos -> false
    }
}
