package app.search.filter

import app.mvp.PagedView
import app.widgets.SelectionMode

/**
 * Not derived from SelectionModeView, so neither type satisfies the other.
 */
interface SelectionModeListView<in Item> : PagedView<Item>{
    fun setSelectionMode(selectionMode: SelectionMode)
}
