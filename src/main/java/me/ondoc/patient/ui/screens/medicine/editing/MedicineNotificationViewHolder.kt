/*
 * Shows one daily notification row with a time button, an editable dose with its unit label, and a
 * delete icon. bind stores the model and listener, then fills the views. User dose edits go
 * through the text watcher, which reports the parsed dose with the row position and updates the
 * held model. Delete and time taps report the position at the moment of the tap. Programmatic dose
 * updates detach the watcher so they are not echoed back as edits, and destroy drops both the
 * watcher and the listener.
 */
package me.ondoc.patient.ui.screens.medicine.editing

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateTimeHelper
import design.DrawableRes
import app.extensions.toPlainString
import parsing.parseFloatOrNull
import app.res.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.getString2
import app.viewfinder.holderView
import javax.security.auth.Destroyable
import me.ondoc.patient.data.models.MedicamentUnit
import me.ondoc.patient.data.models.local.LocalMedicineNotificationModel

class MedicineNotificationViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root), Destroyable {

    private val deleteButton: ImageView by holderView(ResourceIds.imdn_iv_delete)
    private val timeView: Button by holderView(ResourceIds.imdn_btn_time)
    private val unitText: TextView by holderView(ResourceIds.imdn_tv_unit)
    private val countView: AppCompatEditText by holderView(ResourceIds.imdn_et_count)

    /**
     * Holds a fresh empty model until bind, so the watcher and the time click always have a model
     * to read.
     */
    var model: LocalMedicineNotificationModel = LocalMedicineNotificationModel()
    private var callbacks: ItemActionListener? = null

    /**
     * Reads adapterPosition at click time, because a recycled holder can move to another row after
     * binding.
     */
    private val onDeleteClick = View.OnClickListener {
        callbacks?.onDeleteItem(adapterPosition)
    }

    private val onTimeClick = View.OnClickListener {
        callbacks?.onTimeChanged(adapterPosition, model.hours, model.minutes)
    }

    private val countWatcher = object : TextWatcher {

        override fun beforeTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
            // nothing
        }

        // Empty or unparseable text gives a null dose, and the listener hears it before the model
        // is changed.
        override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
            val dose = cs.parseFloatOrNull()
            callbacks?.onDoseChanged(dose, adapterPosition)
            model.changeDoseManual(dose)
        }

        override fun afterTextChanged(s: Editable?) {
            // nothing
        }
    }

    init {
        deleteButton.setOnClickListener(onDeleteClick)
        countView.addTextChangedListener(countWatcher)
        timeView.setOnClickListener(onTimeClick)
    }

    /**
     * A null model is replaced by an empty one for the stored state, but the views are filled from
     * the nullable argument, so a null model shows a zero dose and whatever formatHoursMinutes
     * returns for a null time.
     */
    fun bind(model: LocalMedicineNotificationModel?, medicamentUnit: MedicamentUnit, callbacks: ItemActionListener) {
        this.model = model ?: LocalMedicineNotificationModel()
        this.callbacks = callbacks

        setTime(model?.hours, model?.minutes)
        setDose(model?.dose)
        setUnitLabel(medicamentUnit.unitLabel)

        // Non-deletable rows get the gray icon and no click listener, so taps on them do nothing.
        if (this.model.deletable) {
            deleteButton.setImageResource(DrawableRes.ic_action_delete_red)
            deleteButton.setOnClickListener(onDeleteClick)
        } else {
            deleteButton.setImageResource(DrawableIds.ic_action_delete_gray)
            deleteButton.setOnClickListener(null as View.OnClickListener?)
        }
    }

    fun setDose(count: Float?) {
        val dose = count ?: 0f
        // Detaching the watcher keeps this programmatic text from being reported as a user dose
        // edit.
        countView.removeTextChangedListener(countWatcher)
        countView.setText(dose.toPlainString())
        countView.addTextChangedListener(countWatcher)
    }

    fun setTime(hours: Int?, minutes: Int?) {
        val timeFormatted = DateTimeHelper.instance.formatHoursMinutes(hours, minutes)
        timeView.text = timeFormatted
    }

    fun setUnitLabel(hint: Int) {
        unitText.text = getString2(hint)
    }

    override fun destroy() {
        countView.removeTextChangedListener(countWatcher)
        callbacks = null
    }

    companion object {

        fun create(inflater: LayoutInflater, parent: ViewGroup): MedicineNotificationViewHolder {
            val itemView = inflater.inflate(LayoutIds.item_medicine_daily_notification, parent, false)
            return MedicineNotificationViewHolder(itemView)
        }
    }
}
