/*
 * Offers a themed list of picture actions plus a cancel button, and hands the chosen action to the
 * host. The host is the parent fragment, or the activity when there is no parent fragment, and it
 * must implement ActionHandler.
 */
package app.attachments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import common.R
import app.ui.common.ThemeProvider
import app.dialogs.BaseDialogFragment
import app.koin2.getKoinScope

class PictureActionDialog : BaseDialogFragment() {

    private fun onPictureActionSelected(di: DialogInterface, which: Int) {
        val handler = (parentFragment ?: activity) as ActionHandler
        // Index 0 of avatar_actions means CHANGE, and any other index means REMOVE.
        val action = if (which == 0) PictureAction.CHANGE else PictureAction.REMOVE
        handler.handleAction(action)
    }

    private fun onCancelClicked(di: DialogInterface, which: Int) {
        // Closes the dialog without telling the handler anything.
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val themeProvider = getKoinScope().get<ThemeProvider>()
        return AlertDialog.Builder(requireContext(), themeProvider.getTheme())
            .setItems(R.array.avatar_actions, ::onPictureActionSelected)
            .setNegativeButton(R.string.cancel, ::onCancelClicked)
            .create()
    }
}
