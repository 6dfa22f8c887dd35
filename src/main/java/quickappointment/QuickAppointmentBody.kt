package quickappointment

import com.google.gson.annotations.SerializedName

/**
 * JSON body of a quick appointment with an online doctor: the same fields that the form post of
 * PatientEndpoints.createSelroTixEvent sends.
 */
data class QuickAppointmentBody(
    @field:SerializedName("option")
    val optionId: Long,
    @field:SerializedName("specialization")
    val specialization: String,
    @field:SerializedName("channelType")
    val channelType: String,
)
