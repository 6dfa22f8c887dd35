/*
 * Visibility where only the Visible state carries a name string.
 */
package app.events

sealed class Visibility {
    data object Hidden : Visibility()
    data class Visible(val name: String) : Visibility()
}
