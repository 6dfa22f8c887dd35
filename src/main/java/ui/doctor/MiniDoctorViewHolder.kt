/*
 * Renders a compact doctor row with an avatar, a one-line name and comma-joined specializations.
 * Each bind decides whether the inner container reacts to taps. A tap reports the id from the
 * latest bind to its callbacks, which may be null. The same listener is set on the whole item view
 * in init and, when the row is clickable, on the container. destroy clears the callbacks and the
 * item view's listener.
 */
package ui.doctor

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2
import app.res.DrawableIds
import app.res.minidoctor.ItemLayoutRes
import app.res.minidoctor.ToolbarResourceIds
import app.res.strings.StringRes
import app.viewfinder.bindView
import app.ui.ext.getContext2
import app.ui.ext.getDrawable
import app.ui.ext.getString2
import app.ui.image.loadImage
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel

open class MiniDoctorViewHolder(root: View) : RecyclerView.ViewHolder(root), Destroyable2 {

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): MiniDoctorViewHolder {
            return MiniDoctorViewHolder(inflater.inflate(ItemLayoutRes.item_doctor_mini, parent, false))
        }
    }

    private var doctorId: Long = -1

    private val avatarView: ImageView by bindView(ToolbarResourceIds.id_iv_avatar)

    private val nameView: TextView by bindView(ToolbarResourceIds.id_tv_doctor_name)

    private val specializationsView: TextView by bindView(ToolbarResourceIds.id_tv_doctor_specialization)

    private val doctorContainer: LinearLayout by bindView(ToolbarResourceIds.id_fll_doctor_container)

    private var callbacks: DoctorClickListener? = null

    private val clickListener = View.OnClickListener { callbacks?.onDoctorClick(doctorId) }

    init {
        itemView.setOnClickListener(clickListener)
    }

    fun setFullName(name: String, surname: String, patronymic: String?) {
        // All parts go on one line: surname B, name A and patronymic C give "B A C", and with no
        // patronymic the result is "B A".
        nameView.text = if (patronymic.isNullOrEmpty()) "$surname $name" else "$surname $name $patronymic"
    }

    fun setSpecializations(specializations: List<String?>?) {
        // A null or empty list shows the no-data text. Null entries inside a non-empty list are
        // joined as the text null, so [X, null] becomes "X, null".
        specializationsView.text = if (specializations.isNullOrEmpty()) {
            getString2(StringRes.specializations_no_data)
        } else {
            specializations.joinToString(", ")
        }
    }

    fun bind(
        model: MiniDoctorViewModel,
        callbacks: DoctorClickListener?,
        isClickable: Boolean = true
    ) {
        doctorId = model.id
        this.callbacks = callbacks

        loadAvatar(model.avatarUrl)
        setFullName(model.name, model.surname, model.patronymic)
        setSpecializations(model.specializations)
        setSelectable(isClickable)
    }

    override fun destroy() {
        callbacks = null
        itemView.setOnClickListener(null)
    }

    @SuppressLint("RestrictedApi")
    fun setSelectable(isClickable: Boolean) {
        val typedValue = TypedValue()
        // Resolves the theme's selectable item background to a drawable resource id, which is used
        // as the container foreground only when the row is clickable.
        getContext2().theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        doctorContainer.foreground = if (isClickable) getDrawable(typedValue.resourceId) else null
        // A non-clickable container has no foreground and no listener of its own. The item view
        // keeps the listener set in init.
        doctorContainer.setOnClickListener(if (isClickable) clickListener else null)
        doctorContainer.isClickable = isClickable
    }

    fun loadAvatar(uri: String?) {
        avatarView.loadImage(uri, DrawableIds.ic_stub_doctor)
    }
}
