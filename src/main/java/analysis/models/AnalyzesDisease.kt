package analysis.models

import com.google.gson.annotations.SerializedName as ApiField

/** A disease the analyses catalogue can be filtered by. */
data class AnalyzesDisease(
    @ApiField("id") val id: Long,
    @ApiField("title") val title: String,
)
