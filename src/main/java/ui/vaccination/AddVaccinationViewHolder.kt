/*
 * Shows a single add button row and forwards its click to the VaccinationCallbacks given through
 * setCallbacks. The button's label and listener are set once in init, and destroy drops the
 * callbacks so later clicks do nothing.
 */
package ui.vaccination

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import strings.StringRes

class AddVaccinationViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root), Destroyable2 {
    private var callbacks: VaccinationCallbacks? = null

    init {
        itemView.findViewById<Button>(ResourceIds.btn_add).apply {

            setOnClickListener(::onAddClicked)
            setText(StringRes.add_vaccination)
        }
    }

    private fun onAddClicked(view: View) {
        // Clicks that arrive before setCallbacks or after destroy are ignored, because callbacks
        // is null then.
        callbacks?.onAddRequested()
    }

    fun setCallbacks(callbacks: VaccinationCallbacks) {
        this.callbacks = callbacks
    }

    override fun destroy() {
        callbacks = null
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, container: ViewGroup): AddVaccinationViewHolder {
            // The view is inflated without being attached to the container, because RecyclerView
            // attaches item views itself.
            val inflated = inflater.inflate(LayoutIds.item_add_indicator, container, false)
            return AddVaccinationViewHolder(inflated)
        }
    }
}
