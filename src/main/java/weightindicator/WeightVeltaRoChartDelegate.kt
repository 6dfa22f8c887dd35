/*
 * Adapts weight entries for a list. Each row is inflated from item_monitored_indicator, bound by
 * the base IndicatorViewHolder, and then given the entry's value. The id selector tells the base
 * adapter which Long identifies each entry.
 */
package weightindicator

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.veltaro.ui.IndicatorViewHolder
import app.widgets.HeaderFooterAdapter
import app.widgets.SelectionCallbacks
import me.ondoc.data.models.WeightVeltaRoModel
import me.ondoc.patient.R

/**
 * Rows of weight entries: date and value; a tap reports the entry's id.
 */
class WeightVeltaRoChartDelegate(
    context: Context,
    callbacks: SelectionCallbacks<Long>
) : HeaderFooterAdapter<WeightVeltaRoModel, Long>(context, callbacks) {

    override fun getIdSelector(): (WeightVeltaRoModel) -> Long = WeightVeltaRoModel::id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        WeightViewHolder(inflater.inflate(R.layout.item_monitored_indicator, parent, false))

    /**
     * The cast holds because onCreateViewHolder creates only WeightViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WeightViewHolder).bind(getItem(position), this)
    }

    class WeightViewHolder(root: View) : IndicatorViewHolder<WeightVeltaRoModel>(root) {
        override fun bindModel(model: WeightVeltaRoModel) {
            super.bindModel(model)
            // Overwrites the value text after the base bind; a null value leaves it empty.
            valueView.text = model.value?.toString().orEmpty()
        }
    }
}
