/*
 * Lists program clinic groups, each shown by a CompanyItemViewHolder. The adapter passes itself to
 * the rows as their callbacks and identifies items by their id.
 */
package app.company.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.models.ProgramClinicGroupModel

open class CompanyListAdapter(context: Context, callbacks: CompanyItemCallbacks) :
        HeaderFooterAdapter<ProgramClinicGroupModel, Long>(context, callbacks), CompanyItemCallbacks {

    private val mapper: (ProgramClinicGroupModel) -> Long = { it.id }

    override fun getIdSelector(): (ProgramClinicGroupModel) -> Long =
        mapper

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = getItem(position)
        (holder as CompanyItemViewHolder).bind(model, this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            CompanyItemViewHolder.create(inflater, parent)
}
