package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName

/**
 * Insurance buttons are keyed by their SerializedName strings, so renaming a constant keeps its value in
 * the API.
 */
enum class InsuranceButton {

    @SerializedName("emergencyCall")
    EmergencyCall,

    @SerializedName("appointmentCall")
    AppointmentCall,

    @SerializedName("callback")
    Callback,

    @SerializedName("dispatchCenterChat")
    DispatchCenterChat,

    @SerializedName("buyTravelingPolicy")
    BuyTravelingPolicy,

    @SerializedName("pharmacy")
    Pharmacy,

    @SerializedName("travelingPolicySite")
    TravelingPolicySite,

    @SerializedName("appointmentDoctorCall")
    AppointmentDoctorCall,

    @SerializedName("chat")
    Chat,

    @SerializedName("workArea")
    WorkArea,

}
