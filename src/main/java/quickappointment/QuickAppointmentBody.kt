package quickappointment

import com.google.gson.annotations.SerializedName as ApiField

/**
 * JSON body of a quick appointment with an online doctor: the same fields that the form post of
 * PatientEndpoints.createSelroTixEvent sends.
 */
data class QuickAppointmentBody(
    @field:ApiField("option")
    val optionId: Long,
    @field:ApiField("specialization")
    val specialization: String,
    @field:ApiField("channelType")
    val channelType: String,
)
