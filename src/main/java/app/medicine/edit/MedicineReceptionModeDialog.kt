/*
 * Shows a themed list dialog with one entry per ReceptionMode, each labelled by its title string.
 * It reports the tapped mode to the parent fragment or, when there is none, to the hosting
 * activity, as long as that host implements MedicineReceptionModeListener.
 */
package app.medicine.edit

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.core.StringRes
import app.ui.common.ThemeProvider
import app.dialogs.BaseDialogFragment
import app.koin2.getKoinScope
import me.ondoc.patient.ui.screens.medicine.editing.ReceptionMode

class MedicineReceptionModeDialog : BaseDialogFragment() {

    companion object {

        fun newInstance(): MedicineReceptionModeDialog {
            return MedicineReceptionModeDialog()
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val modes = ReceptionMode.values()
        val modesLabels = modes.map(ReceptionMode::titleRes)
            .map(this::getString)

        return AlertDialog.Builder(requireContext(), getKoinScope(this).get<ThemeProvider>().getDialogTheme())
            .setTitle(getString(StringRes.title_dialog_medicine_reception_mode))
            .setItems(modesLabels.toTypedArray(), onModeSelected(modes, this))
            .create()
    }

    /**
     * The tap index lines up with modes because the labels come from that same array in the same
     * order. A host without the listener interface simply ignores the choice.
     */
    private fun onModeSelected(modes: Array<ReceptionMode>, dialog: MedicineReceptionModeDialog): (DialogInterface, Int) -> Unit = { _: DialogInterface, index: Int ->
        val mode = modes[index]
        val target = dialog.parentFragment ?: dialog.activity
        (target as? MedicineReceptionModeListener)?.onModeChosen(mode)
    }

}
