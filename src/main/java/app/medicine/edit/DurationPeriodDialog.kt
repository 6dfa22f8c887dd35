/*
 * Shows a list dialog with one row per DurationPeriod value, each row titled from that value's
 * titleRes. A tap reports the picked value to the parent fragment, or to the activity when there
 * is no parent. Row order follows the array from values(), so the tapped index points straight
 * back into that same array.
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
import me.ondoc.patient.ui.screens.medicine.editing.DurationPeriod

class DurationPeriodDialog : BaseDialogFragment() {

    private fun onPeriodClicked(items: Array<DurationPeriod>, di: DialogInterface, which: Int) {
        val period = items[which]

        // A host that is not DurationPeriodCallbacks is told nothing. The dialog still closes,
        // because a setItems click dismisses an AlertDialog.
        val f = parentFragment ?: activity
        (f as? DurationPeriodCallbacks)?.onPeriodSelected(period)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = DurationPeriod.values()
        val titles = items.map { period -> getString(period.titleRes) }.toTypedArray()

        val themeId = getKoinScope().get<ThemeProvider>().getDialogTheme()
        return AlertDialog.Builder(requireContext(), themeId)
            .setTitle(getString(StringRes.title_dialog_medicine_duration_period))
            .setItems(titles) { di, which -> onPeriodClicked(items, di, which) }
            .create()
    }

    companion object {
        fun newInstance(): DurationPeriodDialog {
            return DurationPeriodDialog()
        }
    }
}
