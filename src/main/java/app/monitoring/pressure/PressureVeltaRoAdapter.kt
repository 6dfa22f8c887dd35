/*
 * HeaderFooterAdapter for blood pressure readings, keyed by a Long id. getIdSelector gives the
 * base class the id it reports to the callbacks. Every row is created from
 * item_monitored_indicator. Binding lets IndicatorViewHolder fill the shared fields first, and
 * then the value text is replaced with the pressure pair.
 */
package app.monitoring.pressure

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.veltaro.ui.IndicatorViewHolder
import app.widgets.HeaderFooterAdapter
import app.widgets.SelectionCallbacks
import me.ondoc.data.models.PressureVeltaRoModel
import me.ondoc.patient.R

/**
 * Rows of blood pressure readings: date and "top/bottom"; a tap reports the reading's id.
 */
class PressureVeltaRoAdapter(
    context: Context,
    callbacks: SelectionCallbacks<Long>
) : HeaderFooterAdapter<PressureVeltaRoModel, Long>(context, callbacks) {

    override fun getIdSelector(): (PressureVeltaRoModel) -> Long = PressureVeltaRoModel::id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PressureViewHolder(inflater.inflate(R.layout.item_monitored_indicator, parent, false))

    /**
     * The cast relies on onCreateViewHolder building only PressureViewHolder. Binding goes through
     * the base getItem with this adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PressureViewHolder).bind(getItem(position), this)
    }

    class PressureViewHolder(root: View) : IndicatorViewHolder<PressureVeltaRoModel>(root) {
        override fun bindModel(model: PressureVeltaRoModel) {
            // super runs first, so the pair written after it replaces any text the base put in
            // valueView.
            super.bindModel(model)
            // For example, valueTop 120 and valueBottom 80 show as "120/80".
            valueView.text = "${model.valueTop}/${model.valueBottom}"
        }
    }
}
