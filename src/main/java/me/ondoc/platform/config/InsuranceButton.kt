package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Insurance buttons are keyed by their ApiField strings, so renaming a constant keeps its value in
 * the API.
 */
enum class InsuranceButton {

    @ApiField("emergencyCall")
    EmergencyCall,

    @ApiField("appointmentCall")
    AppointmentCall,

    @ApiField("callback")
    Callback,

    @ApiField("dispatchCenterChat")
    DispatchCenterChat,

    @ApiField("buyTravelingPolicy")
    BuyTravelingPolicy,

    @ApiField("pharmacy")
    Pharmacy,

    @ApiField("travelingPolicySite")
    TravelingPolicySite,

    @ApiField("appointmentDoctorCall")
    AppointmentDoctorCall,

    @ApiField("chat")
    Chat,

    @ApiField("workArea")
    WorkArea,

}
