/*
 * Binds AppointmentDirectionResponseModel items to DirectionViewHolder rows and identifies each
 * item by its id. The adapter passes itself to every holder as callbacks, then relays alias taps
 * to the callbacks it was built with, normally the hosting fragment.
 */
package appointment.direction.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.appointments.DirectionViewHolder
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.models.response.AppointmentDirectionResponseModel

class DirectionListAdapter(
    context: Context,
    callbacks: DirectionCallbacks
) : HeaderFooterAdapter<AppointmentDirectionResponseModel, Long>(context, callbacks),
    DirectionCallbacks {

    object DirectionIdSelector : (AppointmentDirectionResponseModel) -> Long {
        override fun invoke(p1: AppointmentDirectionResponseModel): Long = p1.id
    }

    override fun getIdSelector(): (AppointmentDirectionResponseModel) -> Long
        = DirectionIdSelector

    /**
     * If no callbacks are set, the tap is dropped. Otherwise they are cast to DirectionCallbacks,
     * which is the type the constructor requires.
     */
    override fun onExaminationAliasSelected(examinationAlias: String) {
        val callbacks = getCallbacks() ?: return
        (callbacks as DirectionCallbacks).onExaminationAliasSelected(examinationAlias)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DirectionViewHolder.create(inflater, parent)
    }

    /**
     * Every row is assumed to be a DirectionViewHolder, because onCreateViewHolder creates no
     * other kind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DirectionViewHolder).bind(
            getItem(position),
            this
        )
    }

}
