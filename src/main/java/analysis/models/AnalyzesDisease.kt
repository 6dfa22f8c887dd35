package analysis.models

import com.google.gson.annotations.SerializedName

/** A disease the analyses catalogue can be filtered by. */
data class AnalyzesDisease(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
)
