package countrylist

import android.view.Menu
import androidx.annotation.StringRes
import app.ui.util2.bindDebouncedTextWatcher
import kotlinx.coroutines.CoroutineScope
import me.ondoc.patient.R
import searchbinding.SearchToolbarBinding

/**
 * Sets the search field's hint and debounced query callback, and gives the toolbar one menu item,
 * R.id.action_clear_search, titled [menuClearSearch].
 */
fun SearchToolbarBinding.setupSearchBar(
    lifecycleScope: CoroutineScope,
    @StringRes searchHint: Int,
    @StringRes menuClearSearch: Int,
    onMenuClick: (Int) -> Boolean,
    onCloseSearchClick: () -> Unit,
    onSearchQueryChanged: (String) -> Unit
) {
    searchView.setHint(searchHint)
    searchView.bindDebouncedTextWatcher(lifecycleScope, onSearchQueryChanged, 300L)
    toolbar.menu.add(Menu.NONE, R.id.action_clear_search, Menu.NONE, menuClearSearch)
    toolbar.setNavigationOnClickListener { onCloseSearchClick() }
    toolbar.setOnMenuItemClickListener { item -> onMenuClick(item.itemId) }
}
