package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Constants are keyed by their ApiField strings, not their names. DoctorSearchFilterConfig checks
 * four of them.
 */
enum class DoctorSearchFilters {

    @ApiField("video")
    Video,

    @ApiField("visit")
    Visit,

    @ApiField("patientsAge")
    PatientsAge,

    @ApiField("experience")
    Experience,

    @ApiField("nearest")
    Nearest,

    @ApiField("city")
    City,

    @ApiField("subway")
    Subway,

    @ApiField("sex")
    Sex,

    @ApiField("lang")
    Lang,

    @ApiField("serviceType")
    ServiceType,

    @ApiField("closest")
    Closest,

    @ApiField("cheapest")
    Cheapest,

    @ApiField("rating")
    Rating,

    @ApiField("date")
    Date,

    @ApiField("time")
    Time,

    @ApiField("chat")
    Chat,
}
