/*
 * Paged view whose selection mode can be switched by its presenter.
 */
package app.search.filter

import app.mvp.PagedView
import app.widgets.SelectionMode

interface SelectionModeListView<Item> : PagedView<Item>{
    fun setSelectionMode(selectionMode: SelectionMode)
}
