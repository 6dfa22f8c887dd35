/*
 * Adapter for price sections (PriceListModel), showing each row through PriceSectionViewHolder.
 * Binding also attaches a click listener that reports the row's model to the selection callbacks.
 */
package app.clinic.review

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.logging.Loggable
import app.widgets.HeaderFooterAdapter
import app.widgets.SelectionCallbacks
import me.ondoc.data.models.PriceListModel

class PriceListAdapter(context: Context,
                       callbacks: SelectionCallbacks<in PriceListModel>):
        HeaderFooterAdapter<PriceListModel, PriceListModel>(context, callbacks),
        Loggable {

    override fun getIdSelector(): (PriceListModel) -> Long = { it.id }
    override val logEnabled: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PriceSectionViewHolder.create(getInflater(), parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? PriceSectionViewHolder)?.bind(getItem(position))
        // The position is captured when the row is bound. A null callbacks makes the click do
        // nothing.
        holder.itemView.setOnClickListener { callbacks?.onSelected(getItem(position)) }
    }

}
