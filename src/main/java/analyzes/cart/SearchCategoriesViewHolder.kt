/*
 * Binds the category search field. Text changes reach searchCategories only after 300 ms without
 * further typing, running in the given coroutine scope. The field's icon changes with its focus.
 */
package analyzes.cart

import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchCategoriesBinding
import app.res.R
import app.ui.util2.bindDebouncedTextWatcher
import app.ui.util2.bindFocusIconChange
import kotlinx.coroutines.CoroutineScope

class SearchCategoriesViewHolder(
    private val scope: CoroutineScope,
    private val searchCategories: (String) -> Unit,
    private val binding: SearchCategoriesBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The holder shows no item data and bind only wires listeners. The supplied scope bounds the
     * lifetime of the debounced search work.
     */
    fun bind() {
        with(binding) {
            etSearchCategories
                .bindDebouncedTextWatcher(
                    coroutineScope = scope,
                    function = { searchCategories(it) },
                    debounceMs = 300L,
                )
            etSearchCategories
                .bindFocusIconChange(
                    searchCategoriesLayout,
                    R.drawable.ic_search_gray
                )
        }
    }
}
