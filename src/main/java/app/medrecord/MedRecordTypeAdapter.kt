/*
 * Adapts a list of MedRecordType values to rows built by MedRecordTypeViewHolder. Each row gets
 * the adapter itself as its selection callbacks. Headers, footers and item storage come from
 * HeaderFooterAdapter, and this class supplies only ids, holder creation and binding.
 */
package app.medrecord

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.models.MedRecordType

class MedRecordTypeAdapter(
    context: Context,
    callbacks: MedRecordTypeCallbacks
) : HeaderFooterAdapter<MedRecordType, MedRecordType>(context, callbacks), MedRecordTypeCallbacks {

    /**
     * Uses the enum ordinal as the row id, so each type gets a distinct id. A null item throws
     * NullPointerException.
     */
    protected object MedRecordTypeIdSelector : (MedRecordType?) -> Long {

        override fun invoke(item: MedRecordType?): Long = item!!.ordinal.toLong()
    }

    override fun getIdSelector(): ((MedRecordType?) -> Long) = MedRecordTypeIdSelector

    /**
     * The unchecked cast holds because onCreateViewHolder only ever creates
     * MedRecordTypeViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MedRecordTypeViewHolder).bind(getItem(position), this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MedRecordTypeViewHolder.create(inflater, parent)
    }
}
