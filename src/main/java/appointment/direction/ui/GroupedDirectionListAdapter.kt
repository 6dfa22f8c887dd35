/*
 * Binds AppointmentGroupedDirectionServiceModel items to ExaminationServiceViewHolder rows. The
 * adapter passes itself as callbacks to each holder. It then relays a service tap to the
 * GroupedDirectionCallbacks it was built with, so holders need no reference to the screen.
 */
package appointment.direction.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.appointments.ExaminationServiceViewHolder
import app.widgets.HeaderFooterAdapter
import me.ondoc.data.models.response.AppointmentGroupedDirectionServiceModel

class GroupedDirectionListAdapter(
    context: Context,
    callbacks: GroupedDirectionCallbacks
) : HeaderFooterAdapter<AppointmentGroupedDirectionServiceModel, Long>(context, callbacks),
    GroupedDirectionCallbacks {

    object GroupedDirectionIdSelector : (AppointmentGroupedDirectionServiceModel) -> Long {

        override fun invoke(p1: AppointmentGroupedDirectionServiceModel): Long = -1
    }

    override fun getIdSelector(): (AppointmentGroupedDirectionServiceModel) -> Long
        = GroupedDirectionIdSelector

    /**
     * If no callbacks are attached, the tap is dropped. Otherwise the cast matches the
     * GroupedDirectionCallbacks type the constructor takes.
     */
    override fun onServiceSelected(model: AppointmentGroupedDirectionServiceModel) {
        val callbacks = callbacks ?: return
        (callbacks as GroupedDirectionCallbacks).onServiceSelected(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ExaminationServiceViewHolder.create(inflater, parent)
    }

    /**
     * The cast holds because onCreateViewHolder creates only ExaminationServiceViewHolder rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ExaminationServiceViewHolder).bind(getItem(position), this)
    }

}
