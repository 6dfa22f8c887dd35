package app.models

import app.clinic.ClinicModel2
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Both clinic and news are nullable, so a session may carry neither.
 */
data class SessionWithNewsModel(
        @ApiField("id") val id: Long,
        @ApiField("clinic") val clinic: ClinicModel2?,
        @ApiField("news") val news: News?
)
