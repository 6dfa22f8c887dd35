/*
 * Shows a list of editable analysis indicators followed by one footer row for adding a new
 * indicator. The adapter passes itself to every row as the callbacks. Field edits therefore land
 * here and are written straight into the item at the reported position. Edit and add clicks are
 * forwarded to the callbacks given at construction.
 */
package analysis.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.models.local.LocalAnalysisIndicatorModel

class AnalysisIndicatorAdapter(context: Context, callbacks: AnalysisIndicatorsView)
    : HeaderFooterAdapter<LocalAnalysisIndicatorModel, Long>(context, callbacks),
        AnalysisIndicatorsView {

    /**
     * Row ids come from the model's own hashCode, widened to Long.
     */
    override fun getIdSelector(): (LocalAnalysisIndicatorModel) -> Long = { it.hashCode().toLong() }
    override fun hasFooterItem(): Boolean = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows only receive the callbacks, while indicator rows also get the item at this
        // position.
        when (holder) {
            is AnalysisIndicatorViewHolder -> holder.bind(getItem(position), this)
            is AddIndicatorViewHolder -> holder.setCallbacks(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // -2 is the view type of the add-indicator footer row
        return if (viewType == -2) {
            AddIndicatorViewHolder.create(inflater, parent)
        } else {
            AnalysisIndicatorViewHolder.create(inflater, parent)
        }
    }

    override fun onEditIndicator(model: LocalAnalysisIndicatorModel) {
        (getCallbacks() as AnalysisIndicatorsView?)?.onEditIndicator(model)
    }

    override fun onAddIndicatorClick() {
        (getCallbacks() as AnalysisIndicatorsView?)?.onAddIndicatorClick()
    }

    override fun onTitleChanged(title: String, position: Int) {
        // Edits change the list item in place; for example, typing into row 2's title sets
        // getItem(2).title.
        getItem(position).title = title
    }

    override fun onValueChanged(value: String, position: Int) {
        getItem(position).value = value
    }

    override fun onNormalChanged(normal: String, position: Int) {
        getItem(position).normal = normal
    }

    override fun onUnitChanged(unit: String, position: Int) {
        getItem(position).unit = unit
    }

    override fun onCommentChanged(comment: String, position: Int) {
        getItem(position).comment = comment
    }
}
