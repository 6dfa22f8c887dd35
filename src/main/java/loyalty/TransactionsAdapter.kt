/*
 * Binds bonus point transactions into a header/footer list, identifying each item by its
 * transaction id and using one view holder type.
 */
package loyalty

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.models.BonusPointsTransaction

class TransactionsAdapter(
    context: Context,
    callbacks: TransactionsAdapterCallbacks
) : HeaderFooterAdapter<BonusPointsTransaction, BonusPointsTransaction>(context, callbacks), TransactionsAdapterCallbacks {

    override fun getIdSelector(): (BonusPointsTransaction) -> Long {
        return { it.id }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Unit.apply {
            val item = getItem(position)
            // The cast holds because onCreateViewHolder here builds a TransactionViewHolder
            // whatever the viewType.
            val viewHolder = holder as TransactionViewHolder

            viewHolder.bind(
                model = item
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TransactionViewHolder.Factory.create(
            inflater = inflater,
            parent = parent
        )
    }
}
