package app.medical

import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

/** The patient's health plan goals; each list entry is an HTML text. */
data class GoalsModel(
    @SerializedName("updatedAt")
    val updatedAt: ZonedDateTime,
    @SerializedName("targetIndicators")
    val targetIndicators: List<String>,
    @SerializedName("diagnoses")
    val diagnoses: List<String>,
    @SerializedName("riskFactors")
    val riskFactors: List<String>,
)
