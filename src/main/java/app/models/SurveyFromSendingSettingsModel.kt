package app.models

import app.clinic.ClinicModel2
import app.doctor.model.DoctorModel2
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Here endMessage is non-null, unlike SurveyModel, while clinic and doctor stay optional.
 */
data class SurveyFromSendingSettingsModel(
        @ApiField("title") val title: String,
        @ApiField("endMessage") val endMessage: String,
        @ApiField("clinic") val clinic: ClinicModel2?,
        @ApiField("doctor") val doctor: DoctorModel2?
)
