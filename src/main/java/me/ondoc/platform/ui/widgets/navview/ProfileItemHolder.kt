/*
 * Shows one profile row in a navigation list: avatar, full name and a selection mark, and reports
 * taps with the bound profile id. create inflates the row and the constructor wires the tap
 * listener once; bind fills the row and can run again when the holder is reused. The style setters
 * remember the last value and touch the views only when it changes, and destroy drops the
 * callbacks so later taps do nothing.
 */
package me.ondoc.platform.ui.widgets.navview

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.res.DrawableIds
import app.ui.ext.applyTextAppearance
import app.ui.ext.setVisible
import app.ui.image.loadImage
import app.viewfinder.holderView
import navlist.NavItemViewHolder
import navlist.ProfileClickListener
import navlist.ProfileNavItemListViewModel
import navres.ItemLayoutRes
import navres.ToolbarResourceIds

class ProfileItemHolder private constructor(root: View) : NavItemViewHolder(root) {

    /**
     * Last applied style values, compared by the setters to skip repeated work; -1 and null mean
     * nothing applied yet, so a first setIconTint(null) changes nothing.
     */
    private var iconResId: Int = -1
    private var itemId: Long = -1L
    private var textColor: ColorStateList? = null
    private var background: Drawable? = null
    private var callbacks: ProfileClickListener? = null

    private val avatarView by holderView<ImageView>(android.R.id.icon)
    private val nameView by holderView<TextView>(android.R.id.text1)
    val selectedView by holderView<ImageView>(ToolbarResourceIds.selected)

    /**
     * Reads itemId and callbacks at tap time, so a rebind redirects taps without a new listener;
     * before bind, callbacks is null and a tap does nothing.
     */
    private val clickListener = View.OnClickListener { callbacks?.onProfileClick(itemId) }

    init {
        root.setOnClickListener(clickListener)
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        profileModel: ProfileNavItemListViewModel,
        callbacks: ProfileClickListener?,
        selected: Boolean = false
    ) {
        this.callbacks = callbacks
        this.itemId = profileModel.id

        // A sex of 0 picks the woman stub avatar; any other value picks the man stub.
        avatarView.loadImage(
            profileModel.avatarUri,
            if (profileModel.sex == 0) DrawableIds.ic_stub_avatar_woman else DrawableIds.ic_stub_avatar_man
        )
        nameView.text = "${profileModel.name} ${profileModel.surname}"
        selectedView.setVisible(selected)
    }

    override fun setIconRes(resId: Int) {
        if (iconResId != resId) {
            iconResId = resId
            // The resource is applied as a text appearance on the name, not as an icon.
            nameView.applyTextAppearance(resId)
        }
    }

    override fun setIconTint(colorStateList: ColorStateList?) {
        if (textColor != colorStateList) {
            textColor = colorStateList
            nameView.setTextColor(colorStateList)
        }
    }

    override fun setBackground(background: Drawable?) {
        if (this.background != background) {
            this.background = background
            itemView.background = background
        }
    }

    override fun setTextColors(colorStateList: ColorStateList?) {
        // Text colors are not applied to this item.
    }

    override fun destroy() {
        callbacks = null
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ProfileItemHolder {
            val view = inflater.inflate(ItemLayoutRes.item_nav_drawer_profile_item, parent, false)
            return ProfileItemHolder(view)
        }
    }
}
