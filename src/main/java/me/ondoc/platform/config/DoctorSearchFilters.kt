/*
 * Lists the doctor search filter kinds that Gson reads from and writes to JSON by their annotated
 * strings.
 */
package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName

/**
 * Constants are keyed by their SerializedName strings, not their names. DoctorSearchFilterConfig checks
 * four of them.
 */
enum class DoctorSearchFilters {

    @SerializedName("video")
    Video,

    @SerializedName("visit")
    Visit,

    /**
     * In JSON this is patientsAge, and DoctorSearchFilterConfig reads this constant for its
     * showPatients flag.
     */
    @SerializedName("patientsAge")
    PatientsAge,

    @SerializedName("experience")
    Experience,

    @SerializedName("nearest")
    Nearest,

    @SerializedName("city")
    City,

    @SerializedName("subway")
    Subway,

    @SerializedName("sex")
    Sex,

    @SerializedName("lang")
    Lang,

    @SerializedName("serviceType")
    ServiceType,

    /**
     * Closest and Nearest are separate constants with separate strings, and only Nearest drives
     * showNearest.
     */
    @SerializedName("closest")
    Closest,

    @SerializedName("cheapest")
    Cheapest,

    @SerializedName("rating")
    Rating,

    @SerializedName("date")
    Date,

    @SerializedName("time")
    Time,

    @SerializedName("chat")
    Chat,
}
