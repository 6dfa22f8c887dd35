/*
 * Adapts a list of indicator detail models to RecyclerView rows, one AnalysisIndicatorViewHolder
 * per item, with the model id as each item's key.
 */
package app.ui.analysis

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analysis.ui.AnalysisIndicatorsView as AnalysisIndicatorCallbacks
import me.ondoc.data.models.AnalysisIndicatorDetailsModel
import app.widgets.HeaderFooterAdapter

internal class AnalysisIndicatorAdapter(
    context: Context,
    callbacks: AnalysisIndicatorCallbacks
) : HeaderFooterAdapter<AnalysisIndicatorDetailsModel, Long>(context, callbacks) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The unchecked cast holds because onCreateViewHolder ignores viewType and only ever
        // creates AnalysisIndicatorViewHolder.
        val indicator = getItem(position)
        (holder as AnalysisIndicatorViewHolder).bind(indicator)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AnalysisIndicatorViewHolder.create(inflater, parent)
    }

    /**
     * The selector keys items by model id, so two models with the same id share one key.
     */
    override fun getIdSelector(): (AnalysisIndicatorDetailsModel) -> Long = {
        it.id
    }

}
