package app.models

import app.clinic.ClinicModel2
import com.google.gson.annotations.SerializedName as ApiField

/**
 * title is required, but endMessage and clinic may be null here.
 */
data class SurveyModel(
        @ApiField("title") val title: String,
        @ApiField("endMessage") val endMessage: String?,
        @ApiField("clinic") val clinic: ClinicModel2?
)
