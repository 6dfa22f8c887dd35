package doctor

import com.google.gson.annotations.SerializedName

/**
 * A service a doctor offers in the appointment flow, with the doctor who gives it.
 */
data class DoctorOnlineService(
        @SerializedName("id") val id: Long,
        @SerializedName("doctor") val doctor: Doctor
)
