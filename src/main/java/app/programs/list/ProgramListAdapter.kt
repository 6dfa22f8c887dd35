/*
 * Shows program wrappers in a header/footer list, keying each item by its wrapper id and drawing
 * it with a ProgramViewHolder.
 */
package app.programs.list

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.ondoc.data.wrappers.ProgramModelWrapper
import app.widgets.HeaderFooterAdapter

open class ProgramListAdapter(context: Context, callbacks: ProgramIdCallbacks) : HeaderFooterAdapter<ProgramModelWrapper, Long>(
    context,
    callbacks
), ProgramIdCallbacks {

    override fun getIdSelector(): (ProgramModelWrapper) -> Long = ProgramModelWrapper::id

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position).model

        // A wrapper with a null model leaves the holder unbound, so the holder keeps showing
        // whatever it last displayed.
        item?.let {
            // The cast holds because onCreateViewHolder returns a ProgramViewHolder for every view
            // type.
            val programViewHolder = holder as ProgramViewHolder
            // The adapter passes itself as the click callbacks, since it also implements
            // ProgramIdCallbacks.
            programViewHolder.bind(it, this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ProgramViewHolder.create(inflater, parent)
}
