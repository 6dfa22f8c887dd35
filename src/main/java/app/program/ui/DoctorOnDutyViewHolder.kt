/*
 * Inflates a doctor-on-duty row and reports taps on it, with the bound model's program id, to the
 * callbacks given in bind. One listener per holder reads the model and callbacks fields when the
 * tap happens, so the latest bind decides what is reported.
 */
package app.program.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.ondoc.patient.data.models.vm.DoctorOnDutyViewModel
import programs.R

class DoctorOnDutyViewHolder(
    root: View
) : RecyclerView.ViewHolder(root) {
    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): DoctorOnDutyViewHolder {
            return DoctorOnDutyViewHolder(
                inflater.inflate(R.layout.item_doctor_on_duty, parent, false)
            )
        }

        private fun onItemClick(
            holder: DoctorOnDutyViewHolder,
            view: View
        ) {
            // The -1 fallback applies when the model chain yields null. Before the first bind,
            // callbacks is null as well, so no call is made.
            holder.callbacks?.onDoctorOnDutyClick(holder.model?.programId ?: -1)
        }
    }

    private var model: DoctorOnDutyViewModel? = null
    private var callbacks: DoctorOnDutyCallbacks? = null

    private val clickListener = View.OnClickListener {
        onItemClick(this, it)
    }

    fun bind(
        model: DoctorOnDutyViewModel,
        callbacks: DoctorOnDutyCallbacks
    ) {
        this.model = model
        this.callbacks = callbacks

        this.itemView.setOnClickListener(clickListener)
    }
}
