/*
 * Feeds a filter list of categories, subcategories and placeholders into a RecyclerView. Each
 * FilterListItem subtype gets its own view type, which is its position among the sealed subclasses
 * of its parent, so onCreateViewHolder can pick the matching holder and onBindViewHolder can cast
 * to it. The adapter never changes the list itself. Ticks, expand and collapse, search queries and
 * retries all go to the constructor callbacks, and the coroutine scope is handed only to the
 * search holder.
 */
package analyzes.cart

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.SearchCategoriesBinding as DoctorSearchPresenter
import app.binding.ItemFilterCheckboxBinding
import app.binding.ItemFilterCheckboxChildBinding
import app.binding.ItemRowBinding

import analyzes.filter.FilterListItem
import analyzes.filter.FilterListItem.CategoryPlaceholder
import analyzes.filter.FilterListItem.EmptyPlaceholder
import analyzes.filter.FilterListItem.FilterCategory
import analyzes.filter.FilterListItem.FilterCategoryChild
import analyzes.filter.FilterListItem.LoadingPlaceholder

import uikit.databinding.ItemPageErrorBinding

import kotlin.reflect.full.superclasses

import kotlinx.coroutines.CoroutineScope

import paging.RetryViewHolder

import app.ui.common.BaseListAdapter

class CategoryAdapter(
    private val scope: CoroutineScope,
    private val onCategorySelected: (category: FilterCategory, isChecked: Boolean) -> Unit,
    private val onSubCategorySelected: (category: FilterCategoryChild, isChecked: Boolean) -> Unit,
    private val openChildCategories: (FilterCategory) -> Unit,
    private val closeChildCategories: (FilterCategory) -> Unit,
    private val searchCategories: (query: String) -> Unit,
    private val onPageLoadRetryClicked: () -> Unit
) : BaseListAdapter<FilterListItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each branch value is computed by reflection on every call, so an item's view type must
        // come from the same sealedSubclassIndex mapping, or no branch matches.
        return when (viewType) {
            sealedSubclassIndex<FilterCategory>() -> {
                CategoryViewHolder(
                    onCategorySelected,
                    ItemFilterCheckboxBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    openChildCategories,
                    closeChildCategories
                )
            }
            sealedSubclassIndex<FilterCategoryChild>() -> {
                SubCategoryViewHolder(
                    onSubCategorySelected,
                    ItemFilterCheckboxChildBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            // An empty result shows the search field, wired to searchCategories and run in the
            // adapter's scope.
            sealedSubclassIndex<EmptyPlaceholder>() -> {
                SearchCategoriesViewHolder(
                    scope,
                    searchCategories,
                    DoctorSearchPresenter.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            sealedSubclassIndex<CategoryPlaceholder>() -> {
                ItemViewHolder(
                    ItemRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            // A loading item is drawn with the page error row, whose retry action calls
            // onPageLoadRetryClicked.
            sealedSubclassIndex<LoadingPlaceholder>() -> {
                RetryViewHolder(
                    ItemPageErrorBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onPageLoadRetryClicked
                )
            }
            else -> {
                // Any view type outside the five known indexes throws IllegalStateException.
                error(
                    "Unexpected viewType: $viewType, available: ${sealedSubclassIndex<FilterCategory>()}, " +
                        "${sealedSubclassIndex<FilterCategoryChild>()}, ${sealedSubclassIndex<CategoryPlaceholder>()}"
                )
            }
        }
    }

    /**
     * Each cast assumes the holder was created for the same subtype as the item, and a mismatch
     * throws ClassCastException. The two placeholders need no data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: FilterListItem) {
        when (item) {
            is FilterCategory -> {
                (holder as CategoryViewHolder).bind(item)
            }
            is FilterCategoryChild -> {
                (holder as SubCategoryViewHolder).bind(item)
            }
            is EmptyPlaceholder -> {
                (holder as SearchCategoriesViewHolder).bind()
            }
            is CategoryPlaceholder -> {
                // no-op
            }
            is LoadingPlaceholder -> {
                // no-op
            }
        }
    }
}

// Position of T among the sealed subclasses of its first sealed superclass, used as the view type
private inline fun <reified T : Any> sealedSubclassIndex(): Int {
    val kClass = T::class
    // Because superclasses also lists interfaces and Any, the first sealed one is taken, and a
    // class with no sealed parent fails with IllegalStateException. For example, if FilterCategory
    // is listed first among its parent's sealed subclasses, its index is 0.
    val sealedParent = kClass.superclasses.firstOrNull { it.isSealed }
        ?: error("Class $kClass is not a sealed sub class, but has following superclasses: ${kClass.superclasses}")
    // indexOf returns -1 when the class is missing from the parent's list.
    return sealedParent.sealedSubclasses.indexOf(kClass)
}
