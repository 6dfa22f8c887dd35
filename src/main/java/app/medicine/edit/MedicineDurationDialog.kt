/*
 * Shows a themed list dialog with one entry per CourseLengthState, each labelled by its title
 * string. It reports the tapped length to the parent fragment or, when there is none, to the
 * hosting activity, as long as that host implements MedicineDurationListener.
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
import me.ondoc.patient.ui.screens.medicine.editing.CourseLengthState

class MedicineDurationDialog : BaseDialogFragment() {

    companion object {

        fun newInstance(): MedicineDurationDialog {
            return MedicineDurationDialog()
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val lengths = CourseLengthState.values()
        val modesLabels = lengths.map(CourseLengthState::titleRes)
            .map(this::getString)

        return AlertDialog.Builder(requireContext(), getKoinScope(this).get<ThemeProvider>().getDialogTheme())
            .setTitle(getString(StringRes.title_dialog_medicine_duration_period))
            .setItems(modesLabels.toTypedArray(), onDurationSelected(lengths, this))
            .create()
    }

    /**
     * The tap index lines up with lengths because the labels were built from the same array in the
     * same order. If the host does not implement the listener, the tap does nothing.
     */
    private fun onDurationSelected(lengths: Array<CourseLengthState>, dialog: MedicineDurationDialog): (DialogInterface, Int) -> Unit = { _: DialogInterface, index: Int ->
        val course = lengths[index]
        val target = dialog.parentFragment ?: dialog.activity
        (target as? MedicineDurationListener)?.onDurationChosen(course)
    }

}
