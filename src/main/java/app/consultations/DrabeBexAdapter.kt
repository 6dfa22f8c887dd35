/*
 * Feeds a RecyclerView with three kinds of row, each tied to a numeric view type that
 * onCreateViewHolder and onBindViewHolder must both handle. getItemType picks the type and moves
 * active DrabeBex items to the 9201 row. The adapter passes itself to each holder, so clicks come
 * back through its callback methods, which forward them to the screen's callbacks object.
 */
package app.consultations

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.program.ui.OnlineConsultationsViewHolder
import app.program.ui.OnlineConsultationsCallbacks as OnlineConsultationsViewHolderCallbacks
import app.ui.appointments.DrabeBexButtonViewHolder
import app.ui.appointments.DrabeBexCallbacks as AppointmentsDrabeBexCallbacks
import app.ui.appointments.DrabeBexViewHolder
import app.widgets.HeaderFooterAdapter
import app.widgets.TypedItem
import me.ondoc.patient.data.models.DrabeBexStatus
import me.ondoc.patient.data.models.vm.DrabeBexViewModel

/**
 * The constructor takes a DrabeBexCallbacks, which extends both interfaces cast to below. A
 * non-null callbacks therefore always satisfies those casts.
 */
class DrabeBexAdapter(
    context: Context,
    callbacks: DrabeBexCallbacks
) : HeaderFooterAdapter<TypedItem, Unit>(context, callbacks), DrabeBexCallbacks {

    /**
     * Uses a non-null cast, so unlike the other forwarders here it throws when callbacks is null
     * instead of dropping the click.
     */
    override fun onOnlineConsultationsClick() =
        (callbacks as OnlineConsultationsViewHolderCallbacks)
            .onOnlineConsultationsClick()

    /**
     * The nullable cast with a safe call makes this a no-op while callbacks is null; onStartVisit,
     * onCreate and onChat follow the same rule.
     */
    override fun onCancel() {
        (callbacks as AppointmentsDrabeBexCallbacks?)
            ?.onCancel()
    }

    override fun onStartVisit(doctorId: Long) {
        (callbacks as AppointmentsDrabeBexCallbacks?)
            ?.onStartVisit(doctorId)
    }

    override fun onCreate() {
        (callbacks as AppointmentsDrabeBexCallbacks?)
            ?.onCreate()
    }

    override fun onChat(doctorId: Long) {
        (callbacks as AppointmentsDrabeBexCallbacks?)
            ?.onChat(doctorId)
    }

    /**
     * A DrabeBexViewModel whose status is PENDING_DOCTOR or IN_PROGRESS always becomes 9201,
     * whatever its own viewType. Any other item keeps item.viewType. For example, an IN_PROGRESS
     * item is drawn with DrabeBexViewHolder. Any resulting type other than 8806, 9200 or 9201
     * throws in onCreateViewHolder.
     */
    override fun getItemType(position: Int): Int =
        when (val item = getItem(position)) {
            is DrabeBexViewModel ->
                if (item.status == DrabeBexStatus.PENDING_DOCTOR || item.status == DrabeBexStatus.IN_PROGRESS)
                    9201
                else
                    item.viewType
            else -> item.viewType
        }

    override fun getIdSelector(): (item: TypedItem) -> Long = TypedItem::id

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Switches on the resolved view type rather than item.viewType, so moved items reach the
        // 9201 branch. The item cast there holds for moved items, since only a DrabeBexViewModel
        // is moved.
        when (getItemViewType(position)) {
            8806 -> {
                val holder2 = holder as OnlineConsultationsViewHolder
                holder2.bind(this)
            }
            9200 -> {
                val holder2 = holder as DrabeBexButtonViewHolder
                holder2.bind(this)
            }
            9201 -> {
                val holder2 = holder as DrabeBexViewHolder
                val vm = item as DrabeBexViewModel
                holder2.bind(vm, this)
            }
            else -> throw IllegalArgumentException("Unexpected view type: ${item.viewType}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            8806 -> OnlineConsultationsViewHolder.create(inflater, parent)
            9200 -> DrabeBexButtonViewHolder.create(inflater, parent)
            9201 -> DrabeBexViewHolder.create(inflater, parent)
            else -> throw IllegalArgumentException("Unexpected view type: $viewType")
        }
}
