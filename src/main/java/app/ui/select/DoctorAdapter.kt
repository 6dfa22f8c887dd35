/*
 * RecyclerView adapter for compact doctor rows on top of HeaderFooterAdapter, using each doctor's
 * id as its item id. Every created holder is a MiniDoctorViewHolder. It is bound with the adapter
 * itself as the click listener, and the adapter forwards clicks to the callbacks given at
 * construction when they implement DoctorCallbacks.
 */
package app.ui.select

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.widgets.HeaderFooterAdapter
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import ui.doctor.MiniDoctorViewHolder

class DoctorAdapter(context: Context, callbacks: DoctorCallbacks) :
    HeaderFooterAdapter<MiniDoctorViewModel, Unit>(context, callbacks), DoctorCallbacks {

    override fun getIdSelector(): (MiniDoctorViewModel) -> Long = { it.id }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MiniDoctorViewHolder.create(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, itemPos: Int) {
        // The cast on the next line relies on onCreateViewHolder creating only
        // MiniDoctorViewHolder instances.
        val item = getItem(itemPos)
        (holder as MiniDoctorViewHolder).bind(item, this)
    }

    // region Doctor Listener
    override fun onDoctorClick(doctorId: Long) {
        (callbacks as DoctorCallbacks?)?.onDoctorClick(doctorId)
    }

    // endregion
}
