/*
 * Paged view whose selection mode presenters set, as the search presenters do on bind.
 */
package app.search.filter

import app.mvp.PagedView
import app.widgets.SelectionMode

interface SelectionModeView<Item> : PagedView<Item> {
    fun setSelectionMode(selectionMode: SelectionMode)
}
