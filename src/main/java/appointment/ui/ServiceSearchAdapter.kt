/*
 * Lists grouped specialization services in a header/footer adapter and passes a tapped group on to
 * the adapter's callbacks as a ServiceSelectionListener. Each row's holder is bound with the
 * adapter itself as its SpecializationServiceCallbacks, so a tap comes back through
 * onSpecializationServiceSelected, which forwards it. A group with no ids gets RecyclerView.NO_ID
 * as its item id.
 */
package appointment.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.appointments.SpecializationServiceCallbacks
import app.ui.appointments.SpecializationServiceViewHolder
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.models.response.AppointmentGroupedSpecializationServiceModel

/**
 * Grouped services of the service search step; a tapped row goes to the listener.
 */
class ServiceSearchAdapter(context: Context, callbacks: ServiceSelectionListener) :
    HeaderFooterAdapter<AppointmentGroupedSpecializationServiceModel, Unit>(context, callbacks),
    SpecializationServiceCallbacks {

    /**
     * The held callbacks are cast to the listener type. When they are null the tap is dropped, and
     * callbacks of any other type throw ClassCastException.
     */
    override fun onSpecializationServiceSelected(model: AppointmentGroupedSpecializationServiceModel) {
        (getCallbacks() as ServiceSelectionListener?)?.onServiceSelected(model)
    }

    /** A group is keyed by its first service id. */
    override fun getIdSelector(): (AppointmentGroupedSpecializationServiceModel) -> Long =
        { it.ids.firstOrNull() ?: RecyclerView.NO_ID }

    /**
     * Every row is taken to be a SpecializationServiceViewHolder. Passing this routes the holder's
     * tap back to onSpecializationServiceSelected.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SpecializationServiceViewHolder).bind(getItem(position), this)
    }

    /**
     * viewType is ignored, so every row gets the same holder, inflated with the adapter's
     * inflater.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SpecializationServiceViewHolder.create(inflater, parent)
}
