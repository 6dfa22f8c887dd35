/*
 * Feeds a RecyclerView with program-doctor, doctor-on-duty and activate-program rows, keyed by
 * view types 8801 to 8803 taken straight from each item. The adapter passes itself to every
 * holder. Its callback methods then forward each event to the constructor's callbacks object,
 * casting it to the interface each event needs.
 */
package app.consultations

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.program.ui.ActivateProgramCallbacks
import app.program.ui.ActivateProgramViewHolder
import app.program.ui.DoctorOnDutyCallbacks
import app.program.ui.DoctorOnDutyViewHolder
import app.program.ui.OnlineConsultationsCallbacks as OnlineConsultationsViewHolderCallbacks
import app.program.ui.ProgramDoctorsViewHolder
import app.widgets.HeaderFooterAdapter
import app.widgets.TypedItem
import me.ondoc.patient.data.models.vm.DoctorOnDutyViewModel
import me.ondoc.patient.data.models.vm.ProgramDoctorsViewModel

class OnlineConsultationsAdapter(
    context: Context,
    callbacks: DrabeBexCallbacks
) : HeaderFooterAdapter<TypedItem, Unit>(context, callbacks), OnlineConsultationsCallbacks {

    /**
     * Each forwarder casts callbacks to an interface that DrabeBexCallbacks does not extend. The
     * passed object must therefore also implement OnlineConsultationsCallbacks,
     * DoctorOnDutyCallbacks or ActivateProgramCallbacks as needed, or the cast throws
     * ClassCastException. A null callbacks is skipped by the safe call.
     */
    override fun showAvailableConsultationTypes(availableConsultationTypes: List<String>) {
        (callbacks as OnlineConsultationsCallbacks?)?.showAvailableConsultationTypes(availableConsultationTypes)
    }

    override fun onDoctorOnDutyClick(programId: Long) {
        (callbacks as DoctorOnDutyCallbacks?)
            ?.onDoctorOnDutyClick(programId)
    }

    /**
     * The non-null cast throws if callbacks is null rather than ignoring the click.
     */
    override fun onOnlineConsultationsClick() =
        (callbacks as OnlineConsultationsViewHolderCallbacks)
            .onOnlineConsultationsClick()

    override fun getItemType(position: Int): Int =
        getItem(position).viewType

    override fun getIdSelector(): (item: TypedItem) -> Long = TypedItem::id

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Switching on item.viewType matches getItemType, so the holder created for this position
        // is the one cast here.
        when (item.viewType) {
            8801 -> {
                val holder2 = holder as ProgramDoctorsViewHolder
                val vm = item as ProgramDoctorsViewModel
                holder2.bind(vm, this)
            }
            8802 -> {
                val holder2 = holder as DoctorOnDutyViewHolder
                val vm = item as DoctorOnDutyViewModel
                holder2.bind(vm, this)
            }
            8803 -> {
                val holder2 = holder as ActivateProgramViewHolder
                holder2.bind(this)
            }
            else -> throw IllegalArgumentException("Unexpected view type: ${item.viewType}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            8801 -> ProgramDoctorsViewHolder.create(inflater, parent)
            8802 -> DoctorOnDutyViewHolder.create(inflater, parent)
            8803 -> ActivateProgramViewHolder.create(inflater, parent)
            else -> throw IllegalArgumentException("Unexpected view type: $viewType")
        }

    override fun onActivateClick() {
        (callbacks as ActivateProgramCallbacks?)
            ?.onActivateClick()
    }
}
