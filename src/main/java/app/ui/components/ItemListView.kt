/*
 * List container of ListItemView rows with an add action, scrolling and position selection.
 */
package app.ui.components

interface ItemListView {
    var items: List<ListItemView>
    var onAddClick: () -> Unit

    fun scrollTo(position: Int)
    fun setOnPositionSelected(onSelected: (position: Int) -> Unit)
}
