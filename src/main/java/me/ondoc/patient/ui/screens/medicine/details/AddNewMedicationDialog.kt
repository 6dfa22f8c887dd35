/*
 * Dialog for entering a medication dose and an intake time. newInstance stores the starting dose
 * and unit in the fragment arguments, and the argument delegates read them back with defaults.
 * onCreateDialog builds the content through DoseTimeViewHolder and keeps the holder in viewHelper.
 * On Done, the holder's dose, hour and minute go to the parent fragment or, if there is none, the
 * activity, which must implement DoseTimeListener.
 */
package me.ondoc.patient.ui.screens.medicine.details

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import app.dialogs.BaseDialogFragment
import app.extensions.floatArgument
import app.extensions.getLayoutInflater
import app.extensions.intArgument
import kotlin.properties.Delegates
import me.ondoc.patient.data.models.MedicamentUnit
import app.res.StyleIds
import app.medical.delegate.DoseTimeListener
import strings.StringRes

class AddNewMedicationDialog : BaseDialogFragment() {

    companion object {

        fun newInstance(dose: Float, unit: MedicamentUnit): AddNewMedicationDialog {
            val fragment = AddNewMedicationDialog()
            val bundle = Bundle()
            bundle.putFloat(DOSE_OUT_STATE, dose)
            // The unit is stored by its ordinal, so reading it back depends on the enum's
            // declaration order.
            bundle.putInt(UNIT_OUT_STATE, unit.ordinal)
            fragment.arguments = bundle
            return fragment
        }

        private const val UNIT_OUT_STATE = "UNIT_OUT_STATE"

        private const val DOSE_OUT_STATE = "DOSE_OUT_STATE"
    }

    /**
     * Without arguments the unit falls back to the ordinal of MedicamentUnit.defaultValue, and the
     * dose to 1f.
     */
    private val unitOutState: Int by intArgument(UNIT_OUT_STATE, MedicamentUnit.defaultValue.ordinal)

    val unit: Int get() = unitOutState

    private val doseOutState: Float by floatArgument(DOSE_OUT_STATE, 1f)

    private val dose: Float get() = doseOutState

    /**
     * Set only in createDoseView, which onCreateDialog runs before any button can be pressed;
     * reading it earlier throws.
     */
    private var viewHelper: DoseTimeViewHolder by Delegates.notNull()

    private fun onDoneClicked(di: DialogInterface, i: Int) {
        // If neither the parent fragment nor the activity implements DoseTimeListener, this cast
        // throws ClassCastException.
        val callbacks = (parentFragment ?: activity) as DoseTimeListener
        callbacks.onDoseTimeSet(viewHelper.dose, viewHelper.getHourOfDay(), viewHelper.getMinuteOfHour())
    }

    private fun createDoseView(dose: Float, unit: Int): View {
        val holder: DoseTimeViewHolder = DoseTimeViewHolder.create(requireContext().getLayoutInflater(), FrameLayout(requireContext()))
        viewHelper = holder
        holder.bind(dose, unit)
        return holder.itemView
    }

    override fun getTheme(): Int {
        return StyleIds.AlertDialogThemeNew
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext(), theme)
                .setTitle(StringRes.title_dialog_new_medication)
                .setView(createDoseView(dose, unit))
                .setPositiveButton(StringRes.done) { di: DialogInterface, i -> onDoneClicked(di, i) }
                .setNegativeButton(StringRes.cancel, null)
                .create()
    }
}
