/*
 * Shows a specialization's name on a wrapping row and reports taps to a SpecializationListener
 * with the specialization's alias and id.
 */
package app.ui.appointments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.Layout2
import app.viewfinder.holderView
import me.ondoc.data.models.response.AppointmentSpecializationResponseModel

class SpecializationTextViewHolder private constructor(
    root: View
) : RecyclerView.ViewHolder(root) {

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SpecializationTextViewHolder {
            val root = inflater.inflate(Layout2.item_single_line_wrap, parent, false)
            return SpecializationTextViewHolder(root)
        }
    }

    private val textLabel by holderView<TextView>(android.R.id.text1)

    private var specialization: AppointmentSpecializationResponseModel? = null
    private var listener: SpecializationListener? = null

    private val clickListener: View.OnClickListener = View.OnClickListener { v ->
        listener?.onSpecializationSelected(specialization?.alias.orEmpty(), specialization?.id ?: -1L)
    }

    init {
        root.setOnClickListener(clickListener)
    }

    fun bind(model: AppointmentSpecializationResponseModel, callbacks: SpecializationListener) {
        specialization = model
        listener = callbacks

        textLabel.text = model.name
    }

}
