/*
 * Lists notification rows and binds each one with the current medicament unit, passing this
 * adapter as the row's action listener. Row deletes, dose edits and time taps come back here and
 * are forwarded to the adapter's callbacks. The callbacks object passed in must also implement
 * ItemActionListener, or the forwarding cast throws.
 */
package me.ondoc.patient.ui.screens.medicine.editing

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.medicine.edit.MedicamentSuggestionCallbacks
import app.widgets.HeaderFooterAdapter
import me.ondoc.patient.data.models.MedicamentUnit
import me.ondoc.patient.data.models.local.LocalMedicineNotificationModel

class MedicineNotificationAdapter(context: Context, callbacks: MedicamentSuggestionCallbacks) :
    HeaderFooterAdapter<LocalMedicineNotificationModel, Long>(context, callbacks),
    ItemActionListener {

    override fun getIdSelector(): (LocalMedicineNotificationModel) -> Long = { it.id }

    /**
     * Starts as GM until setUnit is called, and every bound row shows this unit's label.
     */
    private var unit: MedicamentUnit = MedicamentUnit.GM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MedicineNotificationViewHolder.create(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as MedicineNotificationViewHolder).bind(item, unit, this)
    }

    override fun onDeleteItem(position: Int) {
        (callbacks as ItemActionListener?)?.onDeleteItem(position)
    }

    override fun onDoseChanged(count: Float?, position: Int) {
        (callbacks as ItemActionListener?)?.onDoseChanged(count, position)
    }

    override fun onTimeChanged(position: Int, hours: Int, minutes: Int) {
        (callbacks as ItemActionListener?)?.onTimeChanged(position, hours, minutes)
    }

    /**
     * Rebinds all rows because every row displays the unit label.
     */
    fun setUnit(medicamentUnit: MedicamentUnit) {
        this.unit = medicamentUnit
        notifyDataSetChanged()
    }
}
