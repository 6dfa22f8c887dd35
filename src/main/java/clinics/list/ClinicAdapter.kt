/*
 * Selectable clinic list adapter that builds ClinicViewHolder rows keyed by clinic id. It also
 * serves as the callbacks object that each row reports its clicks to.
 */
package clinics.list

import android.content.Context
import android.view.ViewGroup
import app.widgets.SelectableAdapter
import app.widgets.SelectableViewHolder
import app.widgets.SelectionMode
import me.ondoc.data.wrappers.ClinicModelWrapper

open class ClinicAdapter(context: Context, selectionMode: SelectionMode, private val showNotificationsCount: Boolean, callbacks: ClinicCallbacks)
    : SelectableAdapter<ClinicModelWrapper, Long>(context, selectionMode, callbacks), ClinicCallbacks {

    /**
     * Stays -1 until setSelectedId is called. It is passed to each row's bind as the city id that
     * decides between the subway line and the city line.
     */
    private var selectedId = -1L
    override fun getIdSelector(): (ClinicModelWrapper) -> Long = { it.id }

    fun setSelectedId(id: Long) {
        selectedId = id
        notifyDataSetChanged()
    }

    override fun bindHolder(holder: SelectableViewHolder<Long>, position: Int) {
        // Rows whose wrapper has no model are not bound at all.
        getItem(position).model?.let {
            (holder as ClinicViewHolder).bind(it, selectedId, this)
        }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<Long> {
        return ClinicViewHolder.create(inflater, parent, showNotificationsCount)
    }
}
