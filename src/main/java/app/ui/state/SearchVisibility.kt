/*
 * Search is either shown with its query text and enabled flag, or hidden.
 */
package app.ui.state

sealed class SearchVisibility {
    data class VisibleSearch(val query: String, val isEnabled: Boolean) : SearchVisibility()

    data object HiddenVisibility : SearchVisibility()
}
