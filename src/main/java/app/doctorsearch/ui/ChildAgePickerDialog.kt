/*
 * Shows a modal picker for a child's age from 0 to 17 and passes the chosen number to a callback.
 * Callers set the starting age and the listener before the dialog is built. When Done is pressed,
 * the dialog hands the picker's current value to the listener and then closes.
 */
package app.doctorsearch.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.shawnlin.numberpicker.NumberPicker
import resources.R

class ChildAgePickerDialog : DialogFragment() {

    private var selectedAge: Int? = null

    private var onAgeSelected: ((Int) -> Unit)? = null

    fun setSelectedAge(age: Int?) {
        selectedAge = age
    }

    fun setOnAgeSelected(listener: ((Int) -> Unit)?) {
        onAgeSelected = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val content = layoutInflater.inflate(R.layout.dialog_children_age_picker, null, false)
        val numberPicker = content.findViewById<NumberPicker>(R.id.dcap_age_picker)

        with(numberPicker) {
            minValue = 0
            maxValue = 17
            // Builds one plural label per value from 0 to 17, using i as both the count and the
            // format argument, so label indexes match the values.
            displayedValues = (minValue..maxValue).map { i ->
                resources.getQuantityString(R.plurals.label_filter_experience_equal, i, i)
            }.toTypedArray()

            // With no age set, the picker starts at 0.
            value = selectedAge ?: 0
        }

        return AlertDialog.Builder(context)
            .setTitle(R.string.patient_filter_modal_title)
            .setView(content)
            .setPositiveButton(R.string.done) { _, _ ->
                onAgeSelected?.invoke(numberPicker.value)
                dismiss()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

}
