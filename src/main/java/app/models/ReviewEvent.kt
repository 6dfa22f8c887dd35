package app.models

import app.clinic.ClinicModel2
import app.doctor.model.DoctorModel2
import com.google.gson.annotations.SerializedName as ApiField

/**
 * A feed request to review a clinic or a doctor; type tells which of the two is set.
 */
data class ReviewEvent(
    @ApiField("type") val type: TargetType,
    @ApiField("clinic") val clinic: ClinicModel2?,
    @ApiField("doctor") val doctor: DoctorModel2?,
) {
    enum class TargetType {
        @ApiField("clinic") CLINIC,
        @ApiField("doctor") DOCTOR,
    }
}
