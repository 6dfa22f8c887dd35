/*
 * Renders a compact clinic row and reports taps on its container through a ClinicClickListener.
 * One click listener is attached at construction and reads clinicId and callbacks when tapped, so
 * bind only replaces those fields. bind also fills the avatar, name and address and sets whether
 * the row reacts to taps. destroy clears the callback and removes the listener; after that the
 * container has no listener, because only construction attaches one.
 */
package app.clinic.ui

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2 as Destroyable
import app.resources.DrawableRes
import app.resources.ItemLayoutRes
import app.resources.ToolbarResourceIds
import app.ui.ext.context
import app.ui.ext.getDrawable
import app.ui.image.loadImage
import app.viewfinder.holderView
import me.ondoc.patient.data.models.vm.MiniClinicViewModel

open class MiniClinicViewHolder(
    root: View,
) : RecyclerView.ViewHolder(root), Destroyable {

    private val clinicContainer by holderView<LinearLayout>(ToolbarResourceIds.ic_fll_clinic_container)
    private val avatarView by holderView<ImageView>(ToolbarResourceIds.ic_iv_avatar)
    private val nameView by holderView<TextView>(ToolbarResourceIds.ic_tv_clinic_name)
    private val addressView by holderView<TextView>(ToolbarResourceIds.ic_tv_clinic_address)

    private var clinicId = -1L
    private var callbacks: ClinicClickListener? = null

    /**
     * With no callback bound, a tap does nothing.
     */
    private val clickListener = View.OnClickListener { callbacks?.onClinicClick(clinicId) }

    init {
        clinicContainer.setOnClickListener(clickListener)
    }

    fun bind(
        model: MiniClinicViewModel,
        callbacks: ClinicClickListener?,
        isClickable: Boolean = true,
    ) {
        clinicId = model.id
        this.callbacks = callbacks

        loadAvatar(model.avatarUrl)
        setName(model.name)
        setAddress(model.address)
        setClickableState(isClickable)
    }

    override fun destroy() {
        callbacks = null
        clinicContainer.setOnClickListener(null)
    }

    /**
     * Resolves the theme's selectableItemBackground attribute to a drawable id and uses that
     * drawable as the container's touch-feedback foreground when clickable. When not clickable,
     * the foreground is cleared and clicks are turned off in the same call.
     */
    @SuppressLint("RestrictedApi")
    fun setClickableState(isClickable: Boolean) {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        clinicContainer.foreground = if (isClickable) getDrawable(value.resourceId) else null
        clinicContainer.isClickable = isClickable
    }

    fun loadAvatar(uri: String?) {
        avatarView.loadImage(uri, DrawableRes.ic_stub_clinic_new)
    }

    fun setName(name: String?) {
        nameView.text = name
    }

    fun setAddress(address: String) {
        addressView.text = address
    }

    companion object {

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): MiniClinicViewHolder {
            val view = inflater.inflate(ItemLayoutRes.item_clinic_mini, parent, false)
            return MiniClinicViewHolder(view)
        }
    }
}
