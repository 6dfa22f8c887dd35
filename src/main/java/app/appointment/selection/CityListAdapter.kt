/*
 * Single-selection adapter for cities. Rows are keyed by city id and bound through CityViewHolder,
 * and the selection value is a Long, String, Int triple.
 */
package app.appointment.selection

import android.content.Context
import android.view.ViewGroup
import app.city.CityCallbacks
import app.city.CityViewHolder
import app.widgets.SelectableAdapter
import app.widgets.SelectableViewHolder
import app.widgets.SelectionMode
import me.ondoc.data.models.CityModel

class CityListAdapter(
    context: Context,
    callbacks: CityCallbacks
): SelectableAdapter<CityModel, Triple<Long, String, Int>>(context, SelectionMode.SINGLE, callbacks), CityCallbacks {
    // A missing city maps to -1
    override fun getIdSelector(): (CityModel) -> Long = { model: CityModel? -> model?.id ?: -1L }

    override fun createHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<Triple<Long, String, Int>> {
        return CityViewHolder.create(inflater, parent)
    }

    /**
     * A position whose item is null is left unbound, so its holder keeps whatever it last showed.
     */
    override fun bindHolder(holder: SelectableViewHolder<Triple<Long, String, Int>>, position: Int) {
        val item = getItem(position)
        if (item != null) {
            (holder as CityViewHolder).bindCity(item)
        }
    }

}
