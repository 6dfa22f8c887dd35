/*
 * Holds a separator row in the navigation list; it keeps no state, so every styling call and
 * destroy does nothing, and create only inflates the separator layout.
 */
package me.ondoc.platform.ui.widgets.navview

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import navlist.NavItemViewHolder
import navres.ItemLayoutRes

@SuppressLint("PrivateResource")
class SeparatorItemHolder private constructor(root: View) : NavItemViewHolder(root) {

    override fun setIconRes(resId: Int) {
        // Nothing to apply for a separator.
    }

    override fun setIconTint(colorStateList: ColorStateList?) {
        // Nothing to apply for a separator.
    }

    override fun setBackground(background: Drawable?) {

    }

    override fun setTextColors(colorStateList: ColorStateList?) {

    }

    override fun destroy() {}

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SeparatorItemHolder {
            // Passing false inflates with the parent's layout params without attaching the view,
            // leaving attachment to the list.
            val view = inflater.inflate(ItemLayoutRes.item_nav_drawer_separator_item, parent, false)
            return SeparatorItemHolder(view)
        }
    }
}
