package me.ondoc.patient.libs.network.doctorsearch.data

import com.google.gson.annotations.SerializedName

/** One language doctors speak: its code and its label. */
data class SpeakingLanguageResponse(
    @SerializedName("code") val code: String,
    @SerializedName("label") val label: String,
)
