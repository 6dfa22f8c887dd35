package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName

/**
 * Destination for the home appointment widget, matched by its SerializedName string.
 */
enum class HomeAppointmentDoctorWidgetDestination {

    @SerializedName("specificClinicAppointment")
    SpecificClinicAppointment,

    @SerializedName("norneLin")
    NorneLin,

    @SerializedName("clinicsSearch")
    ClinicsSearch
}
