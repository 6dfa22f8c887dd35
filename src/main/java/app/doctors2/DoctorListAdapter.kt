/*
 * Supplies a selectable list of doctor rows. Each DoctorModelWrapper is keyed by its id for
 * selection, its inner model is drawn by a DoctorViewHolder, and the adapter passes itself to that
 * holder as its callbacks, along with the user's city id.
 */
package app.doctors2

import android.content.Context
import android.view.ViewGroup
import app.widgets.SelectableAdapter
import app.widgets.SelectableViewHolder
import app.widgets.SelectionMode
import me.ondoc.data.wrappers.DoctorModelWrapper

open class DoctorListAdapter(
    context: Context,
    selectionMode: SelectionMode,
    callbacks: DoctorListCallbacks
) : SelectableAdapter<DoctorModelWrapper, Long>(context, selectionMode, callbacks),
    DoctorListCallbacks {

    override fun getIdSelector(): (DoctorModelWrapper) -> Long = { it.id }

    /**
     * The holder compares this with the clinic's city id to pick a subway or a city line. It stays
     * -1 until set.
     */
    var userCityId: Long = -1

    override fun bindHolder(holder: SelectableViewHolder<Long>, position: Int) {
        // A wrapper whose model is null gets no bind call.
        getItem(position)
            .model?.let { item ->
                (holder as DoctorViewHolder).bind(item, userCityId, this)
            }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): SelectableViewHolder<Long> {
        return DoctorViewHolder.create(inflater, parent)
    }
}
