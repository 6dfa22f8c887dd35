/*
 * Lists key/value entries under the shared header and footer handling, with one item row type.
 * Stable ids come from each entry's hash code, and binding passes each entry to its item holder.
 */
package app.pelneza

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import app.widgets.SelectionCallbacks
import kotlin.Unit
import me.ondoc.data.models.StringStringMapEntry

class PelneZaAdapter(
        context: Context,
        callbacks: SelectionCallbacks<in Unit>
) : HeaderFooterAdapter<StringStringMapEntry, Unit>(context, callbacks) {

    override fun getIdSelector(): ((StringStringMapEntry) -> Long) = EntryHashFunction

    private object EntryHashFunction : ((StringStringMapEntry) -> Long) {

        /**
         * The Int hash is widened to Long. Equal entries share an id, and unequal entries can
         * still collide.
         */
        override fun invoke(p1: StringStringMapEntry): Long = p1.hashCode().toLong()
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {

        // Every row is a PelneZaItemViewHolder, so viewType is ignored.
        return PelneZaItemViewHolder.create(inflater, parent)
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds PelneZaItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as PelneZaItemViewHolder).bind(getItem(position))
    }
}
