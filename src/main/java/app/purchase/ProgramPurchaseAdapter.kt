/*
 * Shows program purchase options as rows of two kinds, chosen by each item's viewType, with
 * storage and ids from HeaderFooterAdapter. onCreateViewHolder and onBindViewHolder switch on the
 * same two values and throw IllegalArgumentException for any other value. Only the online holder
 * receives this adapter as its callbacks. Its purchase-type choice comes back through
 * onPurchaseTypeSelected and is passed on to the outer ProgramPurchaseCallbacks.
 */
package app.purchase

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import app.widgets.TypedItem
import me.ondoc.patient.data.models.vm.ProgramPurchaseViewModel

class ProgramPurchaseAdapter(
    context: Context,
    callbacks: ProgramPurchaseCallbacks
) : HeaderFooterAdapter<TypedItem, Long>(context, callbacks), ProgramPurchaseCallbacks {

    /**
     * Row ids come from the item's own id. A null item throws NullPointerException.
     */
    protected object ItemIdSelector : (TypedItem?) -> Long {
        override fun invoke(item: TypedItem?): Long = item!!.id
    }

    override fun getIdSelector(): ((TypedItem?) -> Long) = ItemIdSelector

    override fun getItemType(position: Int): Int = getItem(position).viewType

    // 555000 and 555001 are the two view types of the purchase items
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            555000 -> ProgramPurchaseOnlineViewHolder.FACTORY.create(inflater, parent)
            555001 -> ProgramPurchaseOfflineViewHolder.FACTORY.create(inflater, parent)
            else -> throw IllegalArgumentException("Unexpected view type: $viewType")
        }
    }

    /**
     * Items of both view types must be ProgramPurchaseViewModel instances, or the casts throw
     * ClassCastException.
     */
    override fun onBindViewHolder(holders: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        return when (item.viewType) {
            555000 ->
                (holders as ProgramPurchaseOnlineViewHolder).bind(item as ProgramPurchaseViewModel, this)
            555001 ->
                (holders as ProgramPurchaseOfflineViewHolder).bind(item as ProgramPurchaseViewModel)
            else ->
                throw IllegalArgumentException("Unexpected view type: ${item.viewType}")
        }
    }

    /**
     * The cast to a nullable type lets a null callbacks value through, which makes the call a
     * no-op. Callbacks of any other type make the cast throw.
     */
    override fun onPurchaseTypeSelected(purchaseType: Int) {
        (callbacks as ProgramPurchaseCallbacks?)?.onPurchaseTypeSelected(purchaseType)
    }
}
