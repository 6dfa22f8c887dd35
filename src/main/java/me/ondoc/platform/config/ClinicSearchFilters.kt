package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName as ApiField

enum class ClinicSearchFilters {
    @ApiField("draneLio")
    DraneLio,
    @ApiField("nearest")
    Nearest,
    @ApiField("onlineConsultation")
    OnlineConsultation,
    @ApiField("patientsAge")
    PatientsAge,
    @ApiField("scheduleAny")
    ScheduleAny,
    @ApiField("scheduleFulltime")
    ScheduleFulltime,
    @ApiField("scheduleOpenNow")
    ScheduleOpenNow,
    @ApiField("location")
    Location,
    @ApiField("medicalServices")
    MedicalServices,
    @ApiField("subway")
    Subway;
}
