/*
 * Renders one intake time row: a time label coloured and backgrounded by intake status, and an
 * optional dose with its unit. bind stores the model and callbacks that the single shared click
 * listener reads when the row is tapped. Planned rows are made non-clickable, and destroy drops
 * the callbacks reference so that later taps do nothing.
 */
package app.medical.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.viewfinder.holderView
import app.resources2.LayoutIds
import app.ui.ext.context
import androidx.core.content.ContextCompat.getColor
import app.res.ColorIds
import app.theme.ThemeColorIds
import app.core2.Destroyable2 as Destroyable
import me.ondoc.patient.data.models.MedicationStatus
import me.ondoc.patient.data.models.getListBackgroundRes
import me.ondoc.patient.data.models.vm.MedicationTimeViewModel

class MedicationTimeViewHolder(
        root: View
) : RecyclerView.ViewHolder(root), Destroyable {

    val medicationTimeLabel: TextView by holderView(android.R.id.text1)
    val medicationDoseLabel: TextView by holderView(android.R.id.text2)

    /**
     * One listener per holder, reused on every bind so that rebinding does not allocate a new one.
     */
    private val clickListener = View.OnClickListener { v -> onItemClick(this@MedicationTimeViewHolder, v) }
    private var boundModel: MedicationTimeViewModel? = null
    private var callbacks: MedicationTimeCallbacks? = null

    init {
        // setOnClickListener also makes the row clickable, and bind later turns this off for
        // planned rows.
        itemView.setOnClickListener(clickListener)
    }

    private fun onItemClick(holder: MedicationTimeViewHolder, view: View) {
        // A tap before the first bind, when no model is stored, is ignored.
        val bindedModel = holder.boundModel ?: return
        holder.callbacks?.onIntakeChanged(bindedModel.intakeState, bindedModel.status, bindedModel.id)
    }

    fun bind(model: MedicationTimeViewModel, callbacks: MedicationTimeCallbacks) {
        boundModel = model
        this.callbacks = callbacks

        // A non-clickable view does not deliver clicks, so planned rows never report intake
        // changes.
        if (model.isPlanned) {
            itemView.isClickable = false
        } else {
            itemView.isClickable = true
            itemView.setOnClickListener(clickListener)
        }

        val backgroundRes = model.status.getListBackgroundRes()
        // Only WAITS uses the theme accent colour. Every other status uses white text.
        val textColor = if (model.status == MedicationStatus.WAITS) ThemeColorIds.accent else ColorIds.white

        medicationTimeLabel.setTextColor(getColor(context, textColor))
        medicationTimeLabel.setBackgroundResource(backgroundRes)
        medicationTimeLabel.text = model.uiTime

        // A null dose clears the text. A dose of 2 gives " – 2 " followed by the unit's label
        // string.
        medicationDoseLabel.text = model.dose?.let {
            val unitLabel = context.getString(model.unit.unitLabel)
            " – $it $unitLabel"
        }
    }

    /**
     * Does not clear boundModel, but without callbacks the click handler exits without notifying
     * anyone.
     */
    override fun destroy() {
        this.callbacks = null
    }

    companion object {
        /**
         * Inflates without attaching to the parent, because RecyclerView attaches holder views
         * itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): MedicationTimeViewHolder {
            val itemView = inflater.inflate(LayoutIds.item_medication, parent, false)
            return MedicationTimeViewHolder(itemView)
        }
    }
}
