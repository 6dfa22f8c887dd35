/*
 * Defines every kind of row a search list can hold: progress, spacer, no-results, popular and
 * complex analysis rows, dividers, search results and placeholder shims. Each row supplies an id
 * string taken from its class name, its analysis id or its own hashCode. Search result rows also
 * expose cart-ready analysis details by reading through to the wrapped Analysis.
 */
package analyzes.filter

import app.pricing.Analysis
import app.pricing.AnalysisType
import me.ondoc.data.models.Currency
import me.ondoc.patient.core.ui.vm.ListItem

sealed class SearchListItem : ListItem() {

    object ProgressItem : SearchListItem() {
        override val id: String get() = ProgressItem::class.java.name
    }

    object SpacerItem : SearchListItem() {
        override val id: String get() = SpacerItem::class.java.name
    }

    data class NoSearchResults(val canResetFilters: Boolean) : SearchListItem() {
        /**
         * The id ignores canResetFilters, so both variants share one id.
         */
        override val id: String get() = NoSearchResults::class.java.name
    }

    data class PopularAnalyzesLaneItem(
        val innerItems: List<PopularAnalyzesItem>
    ) : SearchListItem() {
        override val id: String get() = PopularAnalyzesLaneItem::class.java.name
    }

    data class PopularAnalyzesItem(
        val item: Analysis
    ) : SearchListItem() {
        /**
         * Uses the same id scheme as ComplexItem and SearchResultItem, so one analysis gives equal
         * id strings across these row kinds.
         */
        override val id: String get() = item.id.toString()
    }

    data class ComplexItem(
        val hasTitle: Boolean,
        val item: Analysis
    ) : SearchListItem() {
        override val id: String get() = item.id.toString()
    }

    data class ComplexAnalyzesShim(val hasTitle: Boolean) : SearchListItem() {
        /**
         * The data-class hashCode depends only on hasTitle, so shims with equal hasTitle get equal
         * ids.
         */
        override val id: String get() = hashCode().toString()
    }

    object DividerItem : SearchListItem() {
        override val id: String get() = hashCode().toString()
    }

    data class SearchResultItem(
        val analysis: Analysis,
        override val isInCart: Boolean,
        override val isFirst: Boolean,
    ) : SearchListItem(), AnalysisInfo.CartAnalysisInfo {
        /**
         * These overrides read from analysis on every access. Only isInCart and isFirst are stored
         * in the row itself.
         */
        override val position: Int?
            get() = analysis.position
        override val description: String
            get() = analysis.description
        override val price: Long
            get() = analysis.price
        override val title: String
            get() = analysis.title
        override val type: AnalysisType
            get() = if (analysis.isComplex) AnalysisType.Complex
            else AnalysisType.SingleResearch
        override val currency: Currency
            get() = analysis.currency
        override val isAvailable: Boolean
            get() = analysis.isAvailable


        override val id: String get() = analysis.id.toString()
    }

    data class SearchResultShim(val isFirst: Boolean) : SearchListItem() {
        override val id: String get() = hashCode().toString()
    }
}
