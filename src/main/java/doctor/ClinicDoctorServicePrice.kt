package doctor

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Maps only the "id" field of the response object.
 */
data class ClinicDoctorServicePrice(
        @ApiField("id") var id: Long
)
