/*
 * Builds and binds RecyclerView rows for a search list whose items are subclasses of the sealed
 * SearchListItem. Each view type is the item class's position among its sealed parent's
 * subclasses, found by reflection. onCreateViewHolder maps that number to a holder with an
 * inflated binding, handing over the click, retry, clear-filter and cart callbacks given to the
 * constructor. onBindViewHolder then switches on the item itself and casts the holder to the type
 * created for that subclass, so the two methods must stay paired branch for branch.
 */
package analyzes.cart

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView.ViewHolder

import app.binding.AnalyzesBinding
import app.binding.ComplexAnalysisItemBinding
import app.binding.ComplexAnalysisShimBinding
import app.binding.ItemCartBinding
import app.binding.ItemEmptyFiltersBinding
import app.binding.ItemLoadingBinding
import app.binding.ItemProductBinding
import app.binding.ItemRetryBinding
import app.navigation8.SharedElement
import app.pricing.Analysis
import analyzes.filter.SearchListItem
import paging.RetryViewHolder
import uikit.databinding.ItemPageErrorBinding

import kotlin.reflect.KClass
import kotlin.reflect.full.superclasses

import app.ui.common.BaseListAdapter
import app.locale.LocaleProvider

internal class CatalogAdapter(
    private val localeProvider: LocaleProvider,
    private val onComplexClicked: (Analysis, SharedElement) -> Unit,
    private val onAnalysisClicked: (Analysis, SharedElement) -> Unit,
    private val onPageLoadRetryClicked: () -> Unit,
    private val onClearFilters: () -> Unit,
    private val onAddToCart: (SearchListItem.SearchResultItem) -> Unit,
    private val onRemoveFromCart: (SearchListItem.SearchResultItem) -> Unit

) : BaseListAdapter<SearchListItem, ViewHolder>() {

    /**
     * Branches are tried in order and each one recomputes its index by reflection, so a view type
     * is matched only against the subclasses listed here; any other value ends in an
     * IllegalStateException.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            SearchListItem.ComplexItem::class.subclassIndex -> ComplexViewHolder(
                onComplexClicked,
                ComplexAnalysisItemBinding.inflate(inflater, parent, false)
            )
            SearchListItem.PopularAnalyzesLaneItem::class.subclassIndex -> AnalyzesViewHolder(
                onAnalysisClicked,
                AnalyzesBinding.inflate(inflater, parent, false)
            )
            SearchListItem.ComplexAnalyzesShim::class.subclassIndex -> HeaderViewHolder(
                ComplexAnalysisShimBinding.inflate(inflater, parent, false)
            )
            SearchListItem.DividerItem::class.subclassIndex -> LoadingViewHolder2(
                ItemCartBinding.inflate(inflater, parent, false)
            )
            SearchListItem.SpacerItem::class.subclassIndex -> SimpleViewHolder(
                ItemRetryBinding.inflate(inflater, parent, false)
            )
            SearchListItem.NoSearchResults::class.subclassIndex -> ClearFiltersViewHolder(
                ItemEmptyFiltersBinding.inflate(inflater, parent, false),
                onClearFilters
            )
            // The locale is read once when the holder is created, so a reused holder keeps the
            // locale that was in effect at that moment.
            SearchListItem.SearchResultItem::class.subclassIndex -> AnalysisItemViewHolder(
                onAnalysisClicked,
                onAddToCart,
                onRemoveFromCart,
                ItemProductBinding.inflate(inflater, parent, false),
                localeProvider.locale
            )
            SearchListItem.SearchResultShim::class.subclassIndex -> DividerViewHolder(
                ItemLoadingBinding.inflate(inflater, parent, false)
            )
            SearchListItem.ProgressItem::class.subclassIndex -> RetryViewHolder(
                ItemPageErrorBinding.inflate(inflater, parent, false),
                onPageLoadRetryClicked
            )
            else -> error(
                "Unexpected viewType: $viewType, available: " +
                    "${SearchListItem.ComplexItem::class.subclassIndex}, " +
                    "${SearchListItem.ComplexAnalyzesShim::class.subclassIndex}"
            )
        }
    }

    // Position of this class among the sealed subclasses of its sealed parent, used as the view type
    @Suppress("UNCHECKED_CAST")
    private val <T : Any> KClass<out T>.subclassIndex: Int
        get() {
            // Only direct supertypes are checked, and the first sealed one decides the numbering,
            // so a class under a nested sealed hierarchy is numbered within that inner parent.
            val sealedParent = superclasses.firstOrNull {
                it.isSealed
            } ?: error("Class $this is not a sealed sub class, but has following superclasses: $superclasses")

            // The unchecked cast only lets indexOf accept this class; for example, the third entry
            // returned by sealedSubclasses yields 2, and a class absent from that list yields -1.
            return (sealedParent as KClass<T>).sealedSubclasses.indexOf(this)
        }

    override fun onBindViewHolder(holder: ViewHolder, item: SearchListItem) {
        // Used as an expression, this when must cover every SearchListItem subclass; each cast
        // throws ClassCastException if the holder was created for a different view type.
        return when (item) {
            is SearchListItem.ComplexItem -> (holder as ComplexViewHolder).bindComplexItem(item)
            is SearchListItem.PopularAnalyzesLaneItem -> (holder as AnalyzesViewHolder).bind(item)
            is SearchListItem.SearchResultItem -> (holder as AnalysisItemViewHolder).bind(item)
            is SearchListItem.NoSearchResults -> (holder as ClearFiltersViewHolder).bind(item)
            is SearchListItem.PopularAnalyzesItem -> Unit
            is SearchListItem.ComplexAnalyzesShim -> (holder as HeaderViewHolder).bind(item)
            is SearchListItem.SearchResultShim -> (holder as DividerViewHolder).bind(item)
            // Object items are matched by equality and their holders are given nothing to bind.
            SearchListItem.ProgressItem -> Unit
            SearchListItem.SpacerItem -> Unit
            SearchListItem.DividerItem -> Unit
        }
    }


}
