/*
 * Shows a list dialog with one row per PeriodUnit value, each row titled from its titleRes. A tap
 * sends the chosen unit to onUnitSelected of the parent fragment, or of the activity when there is
 * no parent. The index of the tapped row selects from the same values() array that produced the
 * titles.
 */
package app.medicine.edit

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.koin2.getKoinScope
import common.StringRes
import app.ui.common.ThemeProvider
import app.dialogs.BaseDialogFragment
import me.ondoc.patient.ui.screens.medicine.editing.PeriodUnit

class MedicamentUnitDialog : BaseDialogFragment() {

    private fun onUnitClicked(items: Array<PeriodUnit>, di: DialogInterface, which: Int) {
        val unit = items[which]

        // Ignored when the host is not PickerCallbacks; the tap still dismisses the dialog.
        val f = parentFragment ?: activity
        (f as? PickerCallbacks)?.onUnitSelected(unit)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = PeriodUnit.values()
        val titles = items.map { getString(it.titleRes) }.toTypedArray()

        val themeId = getKoinScope().get<ThemeProvider>().getDialogTheme()
        return AlertDialog.Builder(requireContext(), themeId)
            .setTitle(getString(StringRes.medicine_duration_period_interval))
            .setItems(titles) { di, which -> onUnitClicked(items, di, which) }
            .create()
    }

    companion object {
        fun newInstance(): MedicamentUnitDialog {
            return MedicamentUnitDialog()
        }
    }
}
