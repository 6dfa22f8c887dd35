package me.ondoc.data.models

/**
 * One sender of messages to the patient: a clinic or a doctor, with whether its messages are on.
 */
class SenderModel(
    val id: Long,
    val clinic: ClinicModel? = null,
    val doctor: DoctorModel? = null,
    var isEnabled: Boolean = true
)
