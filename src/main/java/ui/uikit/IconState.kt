/*
 * Either hides an icon or shows one by its vector resource id.
 */
package ui.uikit

sealed class IconState {

    data object Hidden : IconState()

    data class Visible(
        val vectorResId: Int
    ) : IconState()
}
