/*
 * Draws one list row: a stack of service sub-rows and, when the model has a clinic, a compact
 * clinic card. Each part comes from its own view holder, and its item view is added into this
 * row's containers. A service selection comes back to this holder, which passes it on to the
 * stored callbacks together with the row's clinic.
 */
package app.appointment.specialization

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.clinic.ui.ClinicClickListener
import app.clinic.ui.MiniClinicViewHolder
import app.ids.Id
import app.ids.Layout2
import app.ui.appointments.ServiceSelectionListener
import app.ui.appointments.SpecializationServiceViewHolder2
import app.ui.ext.getContext2
import app.viewfinder.holderView
import me.ondoc.data.models.response.AppointmentSpecializationServiceResponseModel
import me.ondoc.patient.data.models.vm.DoctorSpecializationServiceViewModel

/**
 * The constructor is private, so instances come only from create, which inflates the row layout
 * without attaching it to the parent.
 */
class ClinicSpecializationViewHolder private constructor(root: View)
    : RecyclerView.ViewHolder(root),
        ServiceSelectionListener, ClinicClickListener {

    val clinicContainer by holderView<FrameLayout>(Id.icss_container_clinic)
    val serviceList by holderView<LinearLayout>(Id.icss_container_services)

    /**
     * Both are kept from the last bind so that later service clicks report the row currently
     * shown. They stay null until bind runs.
     */
    var model: DoctorSpecializationServiceViewModel? = null
    var callbacks: SpecializationCallbacks? = null

    @SuppressLint("SetTextI18n")
    fun bind(model: DoctorSpecializationServiceViewModel, callbacks: SpecializationCallbacks) {
        this.model = model
        this.callbacks = callbacks

        // Rows are recycled, so old sub-views must be removed first. For example, a row that
        // showed three services and is rebound to a model with two would otherwise hold five.
        serviceList.removeAllViews()
        for (service in model.services) {
            val holder = SpecializationServiceViewHolder2.Factory.create(LayoutInflater.from(getContext2()), serviceList)
            holder.bind(service, this)
            serviceList.addView(holder.itemView)
        }

        // Cleared on every bind, so a recycled row that had a clinic shows no stale card when the
        // new model's clinic is null.
        clinicContainer.removeAllViews()
        val clinic = model.clinic
        if (clinic != null) {
            val clinicHolder = MiniClinicViewHolder.create(LayoutInflater.from(getContext2()), clinicContainer)
            clinicHolder.bind(clinic, this, false)
            clinicContainer.addView(clinicHolder.itemView)
        }
    }

    override fun onClinicClick(clinicId: Long) {
    }

    /**
     * Reports the clinic of the model bound at click time, which is null if the row has no clinic
     * or was never bound.
     */
    override fun onServiceSelected(service: AppointmentSpecializationServiceResponseModel) {
        callbacks?.onSpecializationSelected(model?.clinic, service)
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): ClinicSpecializationViewHolder {
            val root = inflater.inflate(Layout2.item_clinic_specialization_service, parent, false)
            return ClinicSpecializationViewHolder(root)
        }
    }
}
