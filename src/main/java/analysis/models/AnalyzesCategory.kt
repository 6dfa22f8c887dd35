package analysis.models

import com.google.gson.annotations.SerializedName

/**
 * A catalogue category of analyses. Children are its subcategories, null or empty when it has none.
 */
data class AnalyzesCategory(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("children") val children: List<AnalyzesCategory>?,
)
