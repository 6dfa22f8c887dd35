/*
 * Turns a set of enabled ClinicSearchFilters into clinic search flags. Each flag tests membership
 * again on every read, except the emergency room flag, which is fixed off.
 */
package me.ondoc.platform.config

/**
 * OnlineConsultation, ScheduleFulltime, ScheduleOpenNow and MedicalServices in configs set no flag
 * in this class.
 */
class ClinicSearchFilterConfigImpl(private val configs: Set<ClinicSearchFilters>) : ClinicSearchFilterConfig {

    override val showCities: Boolean
        get() = ClinicSearchFilters.Location in configs
    override val showClinicSchedule: Boolean
        get() = ClinicSearchFilters.ScheduleAny in configs
    override val showEmergencyRoom: Boolean = false
    override val showHomeCall: Boolean
        get() = ClinicSearchFilters.DraneLio in configs
    override val showNearest: Boolean
        get() = ClinicSearchFilters.Nearest in configs
    override val showPatients: Boolean
        get() = ClinicSearchFilters.PatientsAge in configs
    override val showSubways: Boolean
        get() = ClinicSearchFilters.Subway in configs
}
