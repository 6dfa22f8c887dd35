package app.pricing

import me.ondoc.data.models.Currency

/** An analysis of the showcase, as the catalog and search lists show it. */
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
)
