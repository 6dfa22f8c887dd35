/*
 * Lists clinic transactions in a RecyclerView. Each row is built by ClinicTransactionViewHolder.
 * Stable item ids come from the model's id. Header, footer and selection handling come from
 * HeaderFooterAdapter.
 */
package app.paymenthistory

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import app.widgets.SelectionCallbacks
import me.ondoc.data.models.ClinicTransactionModel

class ClinicTransactionAdapter(
        context: Context,
        callbacks: SelectionCallbacks<Unit>
) : HeaderFooterAdapter<ClinicTransactionModel, Unit>(context, callbacks) {

    override fun getIdSelector(): (ClinicTransactionModel) -> Long = { it.id }

    /**
     * Every holder is cast to ClinicTransactionViewHolder, which matches the single holder type
     * that onCreateViewHolder builds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ClinicTransactionViewHolder).bind(getItem(position))
    }

    /**
     * viewType is ignored, so all rows are the same transaction layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = this.inflater
        return ClinicTransactionViewHolder.create(inflater, parent)
    }
}
