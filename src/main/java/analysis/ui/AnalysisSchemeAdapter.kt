/*
 * Lists analysis scheme types, one row each, and passes itself as the row callbacks.
 */
package analysis.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.models.AnalysisSchemeTypeModel

class AnalysisSchemeAdapter(context: Context, callbacks: AnalysisSchemeCallbacks)
    : HeaderFooterAdapter<AnalysisSchemeTypeModel, AnalysisSchemeTypeModel>(context, callbacks),
        AnalysisSchemeCallbacks {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below relies on every row being an AnalysisSchemeViewHolder, which holds
        // because onCreateViewHolder builds that type for every viewType.
        val item = getItem(position)

        (holder as AnalysisSchemeViewHolder).bind(item, this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AnalysisSchemeViewHolder.create(inflater, parent)
    }

    /**
     * Ids come from the hashCode of the model's id.
     */
    override fun getIdSelector(): (AnalysisSchemeTypeModel) -> Long = { it.id.hashCode().toLong() }
}
