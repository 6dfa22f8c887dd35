/*
 * Styles a text and radio icon pair as selected or not. The text switches between two appearances,
 * the icon's selected state follows isSelected, and tintColor is applied in both states.
 */
package app.ui.util2

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import app.uikit.DrawableRes
import app.uikit.StyleRes

fun Pair<TextView, ImageView>.styleToggle(isSelected: Boolean, tintColor: Int) {
    val text = first
    val icon = second
    text.setTextAppearance(
        if (isSelected) {
            StyleRes.UiKit_TextButton_Black
        } else {
            StyleRes.UiKit_Input
        }
    )
    icon.setImageResource(DrawableRes.ic_radio_button)
    icon.isSelected = isSelected
    icon.imageTintList = ColorStateList.valueOf(tintColor)
}
