/*
 * Keeps the item list and selected position for a RecyclerView and gives it a linear layout with a
 * CardListAdapter built on this presenter. Item and selection changes are turned into adapter
 * notifications.
 */
package app.ui.indicator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.components.ItemListView
import app.ui.components.ListItemView
import app.ui.screens.CardListAdapter

internal class IndicatorListPresenter(
    private val view: RecyclerView
) : ItemListView {
    var selectedIndex: Int = 0
        private set

    /**
     * Each assignment refreshes the whole list, even if the new list equals the old one.
     */
    override var items: List<ListItemView> = emptyList()
        set(value) {
            field = value
            view.adapter?.notifyDataSetChanged()
        }

    override var onAddClick: () -> Unit = {}
    override var onPositionSelected: (Int) -> Unit = {}

    init {
        view.layoutManager = LinearLayoutManager(view.context)
        view.adapter = CardListAdapter(presenter = this)
    }

    /**
     * This only moves the selection and redraws the old and new rows. With the selection at 2,
     * scrollTo(5) rebinds rows 2 and 5, and a second scrollTo(5) does nothing.
     */
    override fun scrollTo(position: Int) {
        val prevActive = selectedIndex
        selectedIndex = position
        if (prevActive != position) {
            view.adapter?.notifyItemChanged(prevActive)
            view.adapter?.notifyItemChanged(position)
        }
    }

}
