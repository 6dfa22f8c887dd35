package app.pricing

import analysis.models.Biomaterials
import me.ondoc.data.models.Currency

/**
 * An analysis of the showcase, as the catalog and search lists show it; the details screen reads
 * the fields after isAvailable, which the single-analysis request fills.
 */
data class Analysis(
    val id: Long,
    val title: String,
    val description: String,
    val position: Int?,
    val isComplex: Boolean,
    val imageUrl: String?,
    val price: Long,
    val currency: Currency,
    val isAvailable: Boolean,
    val subtitle: String? = null,
    val code: String = "",
    val isHomeVisitAvailable: Boolean = false,
    val preparationRules: List<PreparationRule> = emptyList(),
    val oldPrice: Long? = null,
    val executionTime: Int? = null,
    val executionTimeUnit: String? = null,
    val biomaterialInfo: BiomaterialInfo? = null,
    val preparation: String? = null,
    val indications: String? = null,
    val interpretation: String? = null,
) {
    data class PreparationRule(val text: String)

    data class BiomaterialInfo(val biomaterials: List<Biomaterials>)
}
