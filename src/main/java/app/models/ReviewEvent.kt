package app.models

import app.clinic.ClinicModel2
import app.doctor.model.DoctorModel2
import com.google.gson.annotations.SerializedName

/**
 * A feed request to review a clinic or a doctor; type tells which of the two is set.
 */
data class ReviewEvent(
    @SerializedName("type") val type: TargetType,
    @SerializedName("clinic") val clinic: ClinicModel2?,
    @SerializedName("doctor") val doctor: DoctorModel2?,
) {
    enum class TargetType {
        @SerializedName("clinic") CLINIC,
        @SerializedName("doctor") DOCTOR,
    }
}
