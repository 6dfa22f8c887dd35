/*
 * Gson-mapped wrapper of a Long id, which DoctorServicePriceModel uses for its clinic field.
 */
package doctor

import com.google.gson.annotations.SerializedName

data class ClinicId(
        @SerializedName("id") var id: Long
)
