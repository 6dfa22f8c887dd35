/*
 * Binds specialization items to text view holders and acts as their listener, relaying taps to the
 * callbacks supplied at construction.
 */
package appointment.search

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.appointments.SpecializationTextViewHolder
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.models.response.AppointmentSpecializationResponseModel

class SpecializationAdapter(context: Context, callbacks: SpecializationSearchCallbacks) :
    HeaderFooterAdapter<AppointmentSpecializationResponseModel, Long>(context, callbacks),
    SpecializationSearchCallbacks {
    override fun onSpecializationSelected(specializationAlias: String, specializationId: Long) {
        // The stored callbacks are cast back to SpecializationSearchCallbacks, and a null result
        // drops the tap.
        val listener = getCallbacks() as SpecializationSearchCallbacks?
        listener ?: return

        listener.onSpecializationSelected(specializationAlias, specializationId)
    }

    /**
     * Items are keyed by their id, which matches the Long selection type.
     */
    override fun getIdSelector(): (item: AppointmentSpecializationResponseModel) -> Long = { it.id }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as SpecializationTextViewHolder).bind(item, this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is not consulted, so every created row uses the same holder.
        return SpecializationTextViewHolder.create(inflater, parent)
    }
}
