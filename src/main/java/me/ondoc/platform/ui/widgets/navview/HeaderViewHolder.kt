/*
 * Binds the drawer's header row: each bind stores the model id and profile callbacks, then fills
 * the header view's selector visibility, avatar and name. The header view's two click hooks are
 * wired once in init and read the stored fields at click time, so rebinding needs no new listener,
 * and destroy clears those fields.
 */
package me.ondoc.platform.ui.widgets.navview

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.common.StringRes
import app.ui.ext.getString
import layouts.ItemLayoutRes
import navlist.HeaderCallbacks
import navlist.HeaderNavItemListViewModel
import navlist.NavItemViewHolder as NavViewHolder
import navlist.ProfileCallbacks

class HeaderViewHolder private constructor(root: View) : NavViewHolder(root) {

    private val headerView = root as NavDrawerHeaderView
    private var callbacks: ProfileCallbacks? = null
    /**
     * -1 marks an unbound holder; destroy resets it to this.
     */
    private var itemId = -1L

    init {
        // Registered once per holder; the callbacks are looked up on each click, so clicks before
        // bind or after destroy do nothing.
        headerView.setCallbacks(object : HeaderCallbacks {
            override fun onHeaderClick() {
                callbacks?.onHeaderClick()
            }

            override fun onCloseClick() {
                callbacks?.onProfileOpen(itemId)
            }
        })
    }

    /**
     * The adapter-wide styling setters are no-ops here, so the header keeps its own look.
     */
    override fun setIconRes(res: Int) {}
    override fun setIconTint(tint: ColorStateList?) {}
    override fun setBackground(background: Drawable?) {}
    override fun setTextColors(colors: ColorStateList?) {}

    override fun destroy() {
        itemId = -1L
        callbacks = null
        headerView.destroy()
    }

    fun bind(model: HeaderNavItemListViewModel, callbacks: ProfileCallbacks?) {
        itemId = model.id
        this.callbacks = callbacks
        headerView.apply {
            setSelectedVisible(model.multipleUsers)
            setAvatar(model.avatarUri, model.sex)
            setName(
                if (model.name.isEmpty()) {
                    this@HeaderViewHolder.getString(StringRes.nav_drawer_header_new_user)
                } else {
                    model.name
                }
            )
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) = HeaderViewHolder(
            inflater.inflate(ItemLayoutRes.item_nav_drawer_header, parent, false),
        )
    }
}
