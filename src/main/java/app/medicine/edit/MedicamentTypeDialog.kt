/*
 * Shows a list dialog with one row per MedicineEditState value, each row titled from its titleRes.
 * A tap passes the chosen state to the parent fragment's onStateChanged, or to the activity's when
 * there is no parent fragment. The index of the tapped row selects from the same values() array
 * that produced the titles, so the two stay aligned.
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
import me.ondoc.patient.ui.screens.medicine.editing.MedicineEditState

class MedicamentTypeDialog : BaseDialogFragment() {

    private fun onTypeClicked(items: Array<MedicineEditState>, di: DialogInterface, which: Int) {
        val type = items[which]

        // A host that is not MedicineEditStateListener gets nothing, while the tap still closes
        // the dialog.
        val f = parentFragment ?: activity
        (f as? MedicineEditStateListener)?.onStateChanged(type)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = MedicineEditState.values()
        val titles = items.map { getString(it.titleRes) }.toTypedArray()

        val themeId = getKoinScope().get<ThemeProvider>().getDialogTheme()
        return AlertDialog.Builder(requireContext(), themeId)
            .setTitle(getString(StringRes.title_dialog_medicine_notification_type))
            .setItems(titles) { di, which -> onTypeClicked(items, di, which) }
            .create()
    }

    companion object {
        fun newInstance(): MedicamentTypeDialog {
            return MedicamentTypeDialog()
        }
    }
}
