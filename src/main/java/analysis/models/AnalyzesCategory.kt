package analysis.models

import com.google.gson.annotations.SerializedName as ApiField

/**
 * A catalogue category of analyses. Children are its subcategories, null or empty when it has none.
 */
data class AnalyzesCategory(
    @ApiField("id") val id: Long,
    @ApiField("title") val title: String,
    @ApiField("children") val children: List<AnalyzesCategory>?,
)
