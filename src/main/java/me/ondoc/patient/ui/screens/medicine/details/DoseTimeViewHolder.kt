/*
 * Drives one row for editing a dose and a time of day. The plus and minus buttons step the time by
 * five minutes and the dose by one, while typed hours and minutes are clamped and written into a
 * mutable Joda date-time. State lives in dateTime, dose and medicamentUnit. bind sets the dose and
 * unit and redraws the fields, and callers read the results through dose, getHourOfDay and
 * getMinuteOfHour. Every programmatic redraw detaches the matching TextWatcher first and
 * reattaches it afterwards, so a refresh does not feed back into the watchers.
 */
package me.ondoc.patient.ui.screens.medicine.details

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewfinder.bindView
import app.datetime.DateTimeHelper
import app.extensions.toPlainString
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.ext.getString2
import me.ondoc.patient.data.models.MedicamentUnit
import org.joda.time.DateTimeFieldType

class DoseTimeViewHolder(root: View) : RecyclerView.ViewHolder(root), View.OnClickListener {
    private val timeMinusButton: ImageView by bindView(ResourceIds.danm_iv_time_minus)
    private val timePlusButton: ImageView by bindView(ResourceIds.danm_iv_time_plus)
    private val timeHoursField: EditText by bindView(ResourceIds.danm_et_hours)
    private val timeMinutesField: EditText by bindView(ResourceIds.danm_et_minutes)
    private val doseMinusButton: ImageView by bindView(ResourceIds.danm_iv_dose_minus)
    private val dosePlusButton: ImageView by bindView(ResourceIds.danm_iv_dose_plus)
    private val doseLabel: TextView by bindView(ResourceIds.danm_tv_dose)
    /**
     * Starts at the current moment, so before any edit the row shows the present hour and minute.
     */
    private val dateTime = DateTimeHelper.instance.now().toMutableDateTime()
    /**
     * Is at least 1 after bind or a minus click, and the private setter leaves outside code
     * read-only access.
     */
    var dose = 1f
        private set
    private var medicamentUnit = MedicamentUnit.defaultValue
    private val hoursWatcher = HoursWatcher()
    private val minutesWatcher = MinutesWatcher()

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): DoseTimeViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            return DoseTimeViewHolder(inflater.inflate(LayoutIds.dialog_add_new_medication, parent, false))
        }
    }

    init {
        timeMinusButton.setOnClickListener(this)
        timePlusButton.setOnClickListener(this)
        timeHoursField.addTextChangedListener(hoursWatcher)
        timeMinutesField.addTextChangedListener(minutesWatcher)
        doseMinusButton.setOnClickListener(this)
        dosePlusButton.setOnClickListener(this)
    }

    fun bind(dose: Float, unitInt: Int) {
        // Non-positive doses such as 0 or -2.5 fall back to 1.
        this.dose = if (dose > 0f) {
            dose
        } else {
            1f
        }
        // unitInt is an ordinal of MedicamentUnit, so a value outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        medicamentUnit = MedicamentUnit.values()[unitInt]
        // The time is only redrawn here, not reset, so a reused holder keeps whatever time it held
        // before.
        refreshHours()
        refreshMinutes()
        updateDoseLabel()
    }

    private fun refreshTime() {
        refreshHours()
        refreshMinutes()
    }

    private fun refreshHours() {
        timeHoursField.removeTextChangedListener(hoursWatcher)
        showTime(getHourOfDay(), timeHoursField)
        timeHoursField.addTextChangedListener(hoursWatcher)
    }

    private fun refreshMinutes() {
        timeMinutesField.removeTextChangedListener(minutesWatcher)
        showTime(getMinuteOfHour(), timeMinutesField)
        timeMinutesField.addTextChangedListener(minutesWatcher)
    }

    private fun updateDoseLabel() {
        val doseString = StringBuilder()
                .append(dose.toPlainString())
                .append(" ")
                .append(getString2(medicamentUnit.unitLabel))
                .toString()
        doseLabel.text = doseString
    }

    fun getHourOfDay() = dateTime.get(DateTimeFieldType.hourOfDay())

    fun getMinuteOfHour() = dateTime.get(DateTimeFieldType.minuteOfHour())

    private fun showTime(time: Int, view: EditText) {
        // Any negative input is shown as 0.
        val timeOut = if (time <= 0) 0 else time
        view.setText(DateTimeHelper.instance.twoDigits(timeOut))
    }

    override fun onClick(view: View) {
        when (view.id) {
            ResourceIds.danm_iv_time_minus -> {
                // addMinutes carries across hour and day boundaries, so 00:03 minus 5 becomes
                // 23:58 of the previous day. Only the hour and minute are displayed.
                dateTime.addMinutes(-5)
                refreshTime()
            }

            ResourceIds.danm_iv_time_plus -> {
                dateTime.addMinutes(5)
                refreshTime()
            }

            ResourceIds.danm_iv_dose_minus -> {
                // From 1, a minus gives 0, which is reset to 1. From 1.5 it gives 0.5, which stays
                // because it is above 0.
                dose -= 1f
                if (dose <= 0f) {
                    dose = 1f
                }
                updateDoseLabel()
            }
            ResourceIds.danm_iv_dose_plus -> {
                dose += 1f
                updateDoseLabel()
            }
        }
    }

    // Keeps the hours field within 23 and writes the value into dateTime.
    private inner class HoursWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}


        /**
         * Only the first two characters are parsed, so typing "123" keeps 12. "45" is capped to
         * 23, and text that fails to parse counts as 0. The field is rewritten with the plain
         * number, without a leading zero. An emptied field sets the hour to 0 and leaves the text
         * alone.
         */
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            var selected = timeHoursField.selectionStart

            if (sequence != null && sequence.isNotEmpty()) {
                val length = if (sequence.length <= 2) sequence.length else 2
                var value = try {
                    sequence.subSequence(0, length).toString().toInt()
                } catch (exc: Exception) {
                    0
                }
                value = if (value <= 23) {
                    value
                } else {
                    23
                }

                // Detaching first stops the setText below from re-entering this method.
                timeHoursField.removeTextChangedListener(this)
                timeHoursField.setText(value.toString())
                // The cursor is restored only while the field has focus. It is clamped to the
                // possibly shorter new text, so position 3 becomes 2 after "123" turns into "12".
                if (timeHoursField.hasFocus()) {
                    if (selected > timeHoursField.length()) {
                        selected = timeHoursField.length()
                    }

                    timeHoursField.setSelection(if (selected >= 0) selected else 0)
                }
                timeHoursField.addTextChangedListener(this)
                dateTime.setHourOfDay(value)
            } else {
                dateTime.setHourOfDay(0)
            }
        }
    }

    // Keeps the minutes field within 59 and writes the value into dateTime.
    private inner class MinutesWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * Follows the same steps as HoursWatcher with a cap of 59: "75" becomes 59, "7" stays 7,
         * and only minuteOfHour is written.
         */
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            var selected = timeMinutesField.selectionStart

            if (sequence != null && sequence.isNotEmpty()) {
                val length = if (sequence.length <= 2) sequence.length else 2
                var value = try {
                    sequence.subSequence(0, length).toString().toInt()
                } catch (exc: Exception) {
                    0
                }
                value = if (value <= 59) value else 59
                timeMinutesField.removeTextChangedListener(this)
                timeMinutesField.setText(value.toString())
                if (timeMinutesField.hasFocus()) {
                    if (selected > timeMinutesField.length()) {
                        selected = timeMinutesField.length()
                    }
                    timeMinutesField.setSelection(if (selected >= 0) selected else 0)
                }
                timeMinutesField.addTextChangedListener(this)
                dateTime.setMinuteOfHour(value)
            } else {
                dateTime.setMinuteOfHour(0)
            }
        }
    }

}
