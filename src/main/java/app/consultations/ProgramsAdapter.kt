/*
 * Lists ProgramModel items in a single row type, binding each one to a ProgramViewHolder with the
 * shared click handler.
 */
package app.consultations

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.BaseListAdapter2
import me.ondoc.data.models.ProgramModel

class ProgramsAdapter(
    context: Context,
    private val onItemClick: ((ProgramModel) -> Unit)?
) : BaseListAdapter2<ProgramModel>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProgramViewHolder.create(inflater, parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProgramViewHolder).bind(getItem(position), onItemClick)
    }

    /**
     * Supplies ProgramModel.id as the id the base adapter uses for each item.
     */
    override val itemIdProvider: (item: ProgramModel) -> Long = ProgramModel::id
}
