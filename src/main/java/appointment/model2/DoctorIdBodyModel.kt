/*
 * Request body that Gson writes as a single "doctor" key holding the doctor id.
 */
package appointment.model2

import com.google.gson.annotations.SerializedName

data class DoctorIdBodyModel(
    @SerializedName("doctor")
    private val doctorId: Long,
)
