package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Destination for the home appointment widget, matched by its ApiField string.
 */
enum class HomeAppointmentDoctorWidgetDestination {

    @ApiField("specificClinicAppointment")
    SpecificClinicAppointment,

    @ApiField("norneLin")
    NorneLin,

    @ApiField("clinicsSearch")
    ClinicsSearch
}
