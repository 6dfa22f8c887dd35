/*
 * Pairs a session id with an optional clinic and an optional News item, each left null when
 * absent.
 */
package app.models

import app.clinic.ClinicModel2
import com.google.gson.annotations.SerializedName

data class SessionWithNewsModel(
        @SerializedName("id") val id: Long,
        @SerializedName("clinic") val clinic: ClinicModel2?,
        @SerializedName("news") val news: News?
)
