package me.ondoc.platform.config

/** The clinic search's filters: the common ones plus schedule, emergency room and home call. */
interface ClinicSearchFilterConfig : SearchFilterConfig2 {
    val showClinicSchedule: Boolean
    val showEmergencyRoom: Boolean
    val showHomeCall: Boolean
}
