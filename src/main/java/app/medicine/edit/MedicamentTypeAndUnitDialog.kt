/*
 * Shows a dialog holding a type and unit picker; the picker's starting selection comes from the
 * fragment arguments. On OK it reports the picker's current selection to the parent fragment, or
 * to the activity when there is no parent; Cancel just closes. The arguments carry enum ordinals
 * as ints rather than enum values: newInstance writes them, and missing ones fall back to the
 * types' default values.
 */
package app.medicine.edit

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.extensions.getLayoutInflater
import app.extensions.intArgument
import app.koin2.getKoinScope
import common.StringRes
import app.ui.common.ThemeProvider
import me.ondoc.patient.data.models.MedicamentType
import me.ondoc.patient.data.models.MedicamentUnit
import kotlin.properties.Delegates

class MedicamentTypeAndUnitDialog : DialogFragment() {

    /**
     * Missing arguments fall back to the ordinals of the default type and unit.
     */
    private val typeArgument by intArgument(ARG_TYPE, default = MedicamentType.defaultValue.ordinal)
    private val unitArgument by intArgument(ARG_UNIT, default = MedicamentUnit.defaultValue.ordinal)

    val type: Int get() = typeArgument
    private val unit: Int get() = unitArgument

    /**
     * Set by createContentView; reading it before that throws IllegalStateException.
     */
    var viewHelper: MedicamentPickerHolder by Delegates.notNull()

    fun createContentView(type: Int, unit: Int): View {
        viewHelper = MedicamentPickerHolder.create(requireContext().getLayoutInflater(), FrameLayout(requireContext()))
        viewHelper.setSelection(type, unit)

        return viewHelper.itemView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val themeId = getKoinScope().get<ThemeProvider>().getDialogTheme()
        return AlertDialog.Builder(requireContext(), themeId)
            .setTitle(StringRes.title_dialog_medicament_time_and_unit)
            .setView(createContentView(type, unit))
            .setPositiveButton(StringRes.ok) { _, _ ->
                val f = parentFragment ?: activity
                (f as MedicamentTypeAndUnitDialogCallbacks).onTypeAndUnitSelected(viewHelper.getSelectedType(), viewHelper.getSelectedUnit())
            }
            .setNegativeButton(StringRes.cancel, null)
            .create()
    }

    companion object {

        private const val ARG_TYPE = "extra_medicament_type"
        private const val ARG_UNIT = "extra_medicament_unit"

        fun newInstance(medicamentType: MedicamentType, medicamentUnit: MedicamentUnit): MedicamentTypeAndUnitDialog {
            return MedicamentTypeAndUnitDialog().apply {
                arguments = Bundle().apply {
                    // Stored as an ordinal, so a type declared third is saved as 2.
                    putInt(ARG_TYPE, medicamentType.ordinal)
                    putInt(ARG_UNIT, medicamentUnit.ordinal)
                }
            }
        }
    }
}
