/*
 * Binds one navigation row: bind stores the item id and screen callbacks, then fills icon, title,
 * counter and a copy of the held background. The style setters cache their value and touch the
 * view only when it changes, while the background setter just stores, so it takes effect on the
 * next bind. A single click listener, created on first read and cached, reports the stored id to
 * the stored callbacks.
 */
package me.ondoc.platform.ui.widgets.navview

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.core.view.ViewCompat
import layouts.ItemLayoutRes
import navlist.CommonNavItemListViewModel
import navlist.NavItemViewHolder as NavViewHolder
import navlist.ScreenCallbacks

@SuppressLint("PrivateResource")
class NavItemViewHolder private constructor(root: View) : NavViewHolder(root) {
    private val navItemView = itemView as NavDrawerItemView
    private var textAppearance: Int = -1
    private var textColor: ColorStateList? = null
    private var iconTint: ColorStateList? = null
    private var background: Drawable? = null
    private var itemId = -1L
    private var callbacks: ScreenCallbacks? = null
    /**
     * Built on first access and kept; it reads itemId and callbacks when clicked, so rebinding
     * never needs to re-register it.
     */
    private var clickListener: View.OnClickListener? = null
        get() = field ?: object : View.OnClickListener {
            override fun onClick(v: View?) {
                callbacks?.onScreenClick(itemId)
            }
        }.also { field = it }

    init {
        root.setOnClickListener(clickListener)
    }

    /**
     * The value is applied as the row's text appearance, and skipped when it equals the cached
     * one.
     */
    override fun setIconRes(@StyleRes res: Int) {
        if (textAppearance != res) {
            textAppearance = res
            navItemView.setTextAppearance(res)
        }
    }

    override fun setIconTint(tint: ColorStateList?) {
        if (textColor != tint) {
            textColor = tint
            navItemView.setTextColor(tint)
        }
    }

    override fun setBackground(background: Drawable?) {
        if (this.background != background) {
            this.background = background
        }
    }

    /**
     * The list given here becomes the icon tint of the row view.
     */
    override fun setTextColors(colors: ColorStateList?) {
        if (iconTint != colors) {
            iconTint = colors
            navItemView.setIconTintList(colors)
        }
    }

    /**
     * Only the callbacks are dropped; clicks afterwards find null and do nothing.
     */
    override fun destroy() {
        callbacks = null
    }

    fun bindItem(model: CommonNavItemListViewModel, callbacks: ScreenCallbacks?) {
        this.itemId = model.id
        this.callbacks = callbacks
        navItemView.apply {
            // newDrawable gives each row its own drawable from the shared state, so pressed or
            // checked states do not leak between rows; a null background, or one without constant
            // state, clears it.
            ViewCompat.setBackground(this, this@NavItemViewHolder.background?.constantState?.newDrawable())
            setIcon(model.iconId)
            setTitle(model.titleId)
            // A counter of "0" is passed as null rather than shown.
            setCounter(if (model.counterText != "0") model.counterText else null)
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) = NavItemViewHolder(
            inflater.inflate(ItemLayoutRes.item_nav_drawer_nav_item, parent, false)
        )
    }
}
