/*
 * Inflates a program-doctors row and, when it is tapped, passes the bound model's available
 * consultation types to the callbacks, which are imported here under the
 * ConsultationTypesCallbacks alias. Each bind installs a new listener that captures that bind's
 * model and callbacks arguments, so the click uses those values, not the fields.
 */
package app.program.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.consultations.OnlineConsultationsCallbacks as ConsultationTypesCallbacks
import me.ondoc.patient.data.models.vm.ProgramDoctorsViewModel
import programs.R

class ProgramDoctorsViewHolder(
    root: View
) : RecyclerView.ViewHolder(root) {
    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ProgramDoctorsViewHolder {
            return ProgramDoctorsViewHolder(
                inflater.inflate(R.layout.item_program_doctors, parent, false)
            )
        }

        private fun onItemClick(
            callbacks: ConsultationTypesCallbacks,
            model: ProgramDoctorsViewModel,
            view: View
        ) {
            // The list is not checked here; whatever availableConsultationTypes holds, empty
            // included, is passed on as it is.
            callbacks.showAvailableConsultationTypes(model.availableConsultationTypes)
        }
    }

    private var model: ProgramDoctorsViewModel? = null
    private var callbacks: ConsultationTypesCallbacks? = null

    fun bind(
        model: ProgramDoctorsViewModel,
        callbacks: ConsultationTypesCallbacks
    ) {
        this.model = model
        this.callbacks = callbacks
        itemView.setOnClickListener { onItemClick(callbacks, model, it) }
    }
}
