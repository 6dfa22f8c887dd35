/*
 * Gson-mapped holder of a single Long id read from the JSON key "id".
 */
package doctor

import com.google.gson.annotations.SerializedName

data class ClinicDoctorServicePrice(
        @SerializedName("id") var id: Long
)
