/*
 * Holds a survey's title, an optional closing message and an optional clinic. Unlike
 * SurveyFromSendingSettingsModel, endMessage here may be null.
 */
package app.models

import app.clinic.ClinicModel2
import com.google.gson.annotations.SerializedName

data class SurveyModel(
        @SerializedName("title") val title: String,
        @SerializedName("endMessage") val endMessage: String?,
        @SerializedName("clinic") val clinic: ClinicModel2?
)
