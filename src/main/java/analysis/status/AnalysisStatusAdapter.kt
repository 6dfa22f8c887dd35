/*
 * Adapts analysis status models for a list with header and footer support: rows come from the view
 * holder's shared factory, each is filled from the model at its position, and row ids come from
 * the hash-based selector.
 */
package analysis.status

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import app.widgets.SelectionCallbacks
import me.ondoc.data.models.AnalysisStatusModel

class AnalysisStatusAdapter(
    context: Context,
    callbacks: SelectionCallbacks<Unit>
) : HeaderFooterAdapter<AnalysisStatusModel, Unit>(context, callbacks) {

    override fun getIdSelector(): (AnalysisStatusModel) -> Long = HashIdSelector.instance

    /**
     * The cast relies on onCreateViewHolder, which ignores viewType and only ever builds this
     * holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AnalysisStatusViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AnalysisStatusViewHolder.factory.create(parent)
    }
}
