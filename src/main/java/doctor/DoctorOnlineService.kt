package doctor

import com.google.gson.annotations.SerializedName as ApiField

/**
 * A service a doctor offers in the appointment flow, with the doctor who gives it.
 */
data class DoctorOnlineService(
        @ApiField("id") val id: Long,
        @ApiField("doctor") val doctor: Doctor
)
