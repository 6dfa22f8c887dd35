/*
 * Copies every ListItemView property from another row onto the receiver and returns the receiver.
 */
package app.ui.components

fun ListItemView.copyFrom(other: ListItemView, update: Boolean) = apply {
    loading = other.loading
    accessoryType = other.accessoryType
    title = other.title
    subtitle = other.subtitle
    image = other.image
    // The click lambda is shared by reference, so both rows run the same handler.
    onClick = other.onClick

    // refresh runs only after all six assignments, so passing true gives one redraw with the full
    // state; false lets the caller batch changes and refresh later.
    if (update) {
        refresh()
    }
}
