/*
 * Wraps the add-indicator row of a RecyclerView: the Creator inflates its layout, init wires the
 * button once, and each click goes to whichever AnalysisIndicatorsView was last set, until destroy
 * drops it.
 */
package analysis.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.core2.Destroyable2
import app.resources2.LayoutIds
import app.resources2.ResourceIds

class AddIndicatorViewHolder(
    root: View
) : RecyclerView.ViewHolder(root), Destroyable2 {

    companion object Creator {

        fun create(inflater: LayoutInflater, parent: ViewGroup): AddIndicatorViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            return AddIndicatorViewHolder(inflater.inflate(LayoutIds.item_add_indicator, parent, false))
        }
    }

    /**
     * Null before setCallbacks and after destroy, so clicks in those windows do nothing.
     */
    private var callbacks: AnalysisIndicatorsView? = null

    init {
        itemView.findViewById<Button>(ResourceIds.btn_add).setOnClickListener {
            callbacks?.onAddIndicatorClick()
        }
    }

    fun setCallbacks(callbacks: AnalysisIndicatorsView) {
        this.callbacks = callbacks
    }

    override fun destroy() {
        callbacks = null
    }
}
