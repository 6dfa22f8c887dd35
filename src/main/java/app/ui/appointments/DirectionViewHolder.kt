/*
 * Shows one appointment direction's name in a single-line row and reports the direction's alias
 * when the row is tapped. create inflates the layout without attaching it to the parent. init sets
 * the click listener once, and that listener reads whatever model and callbacks the latest bind
 * stored, so a recycled row always reports the item it currently shows.
 */
package app.ui.appointments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewfinder.lazyView
import app.ids.Layout
import me.ondoc.data.models.response.AppointmentDirectionResponseModel

class DirectionViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {

    private val textLabel by lazyView<TextView>(android.R.id.text1)

    private var model: AppointmentDirectionResponseModel? = null
    private var callbacks: ExaminationDirectionCallbacks? = null

    private val clickListener = View.OnClickListener { view -> onItemClick(view) }

    init {
        root.setOnClickListener(clickListener)
    }

    private fun onItemClick(view: View) {
        // Taps that arrive before the first bind do nothing, because callbacks is still null.
        val callbacks = callbacks ?: return
        // A missing model or alias is sent as an empty string, so the callback is still called.
        val alias = model?.alias.orEmpty()
        callbacks.onExaminationAliasSelected(alias)
    }

    fun bind(model: AppointmentDirectionResponseModel, callbacks: ExaminationDirectionCallbacks) {
        this.model = model
        this.callbacks = callbacks

        textLabel.text = model.name
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): DirectionViewHolder {
            val view = inflater.inflate(Layout.item_single_line_wrap, parent, false)
            return DirectionViewHolder(view)
        }

    }

}
