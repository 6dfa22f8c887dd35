/*
 * Filter options a config can enable for clinic search. Each is tied by @SerializedName to its
 * JSON string, so Gson reads a config value such as "scheduleAny" into the matching constant, and
 * ClinicSearchFilterConfigImpl then tests the resulting set.
 */
package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName

enum class ClinicSearchFilters {
    @SerializedName("draneLio")
    DraneLio,
    @SerializedName("nearest")
    Nearest,
    @SerializedName("onlineConsultation")
    OnlineConsultation,
    @SerializedName("patientsAge")
    PatientsAge,
    @SerializedName("scheduleAny")
    ScheduleAny,
    @SerializedName("scheduleFulltime")
    ScheduleFulltime,
    @SerializedName("scheduleOpenNow")
    ScheduleOpenNow,
    @SerializedName("location")
    Location,
    @SerializedName("medicalServices")
    MedicalServices,
    @SerializedName("subway")
    Subway;
}
