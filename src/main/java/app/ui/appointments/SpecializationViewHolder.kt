/*
 * Shows a specialization name in a single-line row and reports the specialization as a Triple when
 * the row is tapped. create inflates the layout without attaching it to the parent. init sets the
 * click listener once, and that listener uses whatever model and callbacks the latest bind stored,
 * so a recycled row reports the item it currently shows.
 */
package app.ui.appointments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewfinder.lazyView
import app.widgets.WidgetLayouts
import me.ondoc.patient.data.models.vm.SpecializationViewModel
import me.ondoc.patient.data.models.vm.toTriple

class SpecializationViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {

    private val textLabel by lazyView<TextView>(android.R.id.text1)

    private var model: SpecializationViewModel? = null
    private var callbacks: SpecializationCallbacks? = null

    private val clickListener = View.OnClickListener { view -> onItemClick(view) }

    init {
        root.setOnClickListener(clickListener)
    }

    private fun onItemClick(view: View) {
        // Taps that arrive before the first bind are ignored. The Triple is built at tap time from
        // the model that is bound at that moment.
        val model = model ?: return
        callbacks?.onSpecializationSelected(model.toTriple())
    }

    fun bind(model: SpecializationViewModel, callbacks: SpecializationCallbacks) {
        this.model = model
        this.callbacks = callbacks

        textLabel.text = model.name
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): SpecializationViewHolder {
            val view = inflater.inflate(WidgetLayouts.item_single_line, parent, false)
            return SpecializationViewHolder(view)
        }

    }

}
