/*
 * Adapter for priced services (PriceListItemModel), showing each row through
 * PriceDetailsViewHolder. Its callbacks are typed on PriceListModel, and unlike PriceListAdapter
 * it attaches no click listener, so rows report no selection.
 */
package app.clinic.review

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.logging.Loggable
import app.widgets.HeaderFooterAdapter
import app.widgets.SelectionCallbacks
import me.ondoc.data.models.PriceListItemModel
import me.ondoc.data.models.PriceListModel

class PriceListItemAdapter(context: Context,
                           callbacks: SelectionCallbacks<in PriceListModel>):
        HeaderFooterAdapter<PriceListItemModel, PriceListModel>(context, callbacks),
        Loggable {

    override fun getIdSelector(): (PriceListItemModel) -> Long = { it.id }
    override val logEnabled: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PriceDetailsViewHolder.create(getInflater(), parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? PriceDetailsViewHolder)?.bind(getItem(position))
    }

}
