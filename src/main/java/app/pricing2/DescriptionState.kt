/*
 * Says whether the campaign description is shown, carrying its text when visible.
 */
package app.pricing2

sealed class DescriptionState {
    object Hidden : DescriptionState()
    data class Visible(val html: String) : DescriptionState()
}
