/*
 * Holds a survey's title and closing message, plus an optional clinic and an optional doctor, all
 * decoded from JSON.
 */
package app.models

import app.clinic.ClinicModel2
import app.doctor.model.DoctorModel2
import com.google.gson.annotations.SerializedName

data class SurveyFromSendingSettingsModel(
        @SerializedName("title") val title: String,
        @SerializedName("endMessage") val endMessage: String,
        @SerializedName("clinic") val clinic: ClinicModel2?,
        @SerializedName("doctor") val doctor: DoctorModel2?
)
