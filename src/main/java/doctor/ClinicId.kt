package doctor

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Holds just a clinic id, as nested in DoctorServicePriceModel.clinic.
 */
data class ClinicId(
        @ApiField("id") var id: Long
)
