/*
 * Sets up a search toolbar binding: a hinted search field whose text changes reach onQueryChanged
 * through a debounced watcher, plus a menu and a navigation button whose clicks go to the given
 * callbacks.
 */
package app.country.ui

import app.ui.util2.bindDebouncedTextWatcher
import searchbinding.SearchToolbarBinding
import kotlinx.coroutines.CoroutineScope

fun SearchToolbarBinding.setupSearchToolbar(
    scope: CoroutineScope,
    hintResId: Int,
    menuResId: Int,
    onMenuClick: (Int) -> Boolean,
    onNavigationClick: () -> Unit,
    onQueryChanged: (String) -> Unit
) {
    with(searchView) {
        setHint(hintResId)
        bindDebouncedTextWatcher(
            scope,
            function = { onQueryChanged(it) },
            300L
        )
    }
    with(toolbar) {
        inflateMenu(menuResId)
        setNavigationOnClickListener { onNavigationClick() }
        // The Boolean from onMenuClick tells the toolbar whether the item click was handled.
        setOnMenuItemClickListener { item -> onMenuClick(item.itemId) }
    }
}
