/*
 * Row for a search with no results that offers a clear-filters button. The click listener is set
 * once in init, and bind only shows the button when item.canResetFilters is true.
 */
package analyzes.cart

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemEmptyFiltersBinding
import analyzes.filter.SearchListItem.NoSearchResults

class ClearFiltersViewHolder(
    private val binding: ItemEmptyFiltersBinding,
    onClearFilters: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        with(binding) {
            btnClearFilters.setOnClickListener { onClearFilters() }
        }
    }

    fun bind(item: NoSearchResults) {
        with(binding) {
            btnClearFilters.isVisible = item.canResetFilters
        }
    }
}
