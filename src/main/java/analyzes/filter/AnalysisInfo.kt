/*
 * Describes an analysis for display, with a shared base of title, description, type and optional
 * position, plus a cart variant that adds price, currency and cart flags, and a variant that
 * carries a showcase status.
 */
package analyzes.filter

import analyzes.ixbedex.AnalyzesShowcaseActions
import app.pricing.AnalysisType
import me.ondoc.data.models.Currency

interface AnalysisInfo {
    val position: Int?
    val description: String
    val title: String
    val type: AnalysisType

    interface CartAnalysisInfo : AnalysisInfo {
        val price: Long
        val currency: Currency
        val isInCart: Boolean
        val isFirst: Boolean
        val isAvailable: Boolean
    }

    interface StatusAnalysisInfo : AnalysisInfo {
        val status: AnalyzesShowcaseActions.AnalysisItem.AnalysisStatus
    }
}
