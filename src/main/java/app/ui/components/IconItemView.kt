/*
 * Refreshable row showing a name and a drawable, which can be disabled.
 */
package app.ui.components

import android.graphics.drawable.Drawable

interface IconItemView : Refreshable<IconItemView> {
    fun setName(name: String)
    fun setImage(image: Drawable)
    fun setDisabled(disabled: Boolean)
}
