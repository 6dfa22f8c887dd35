/*
 * Shows a themed list of file sources and hands the tapped one to the host. The host is the parent
 * fragment, or the activity when there is no parent fragment, and it must implement
 * FileSourceCallbacks.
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

class FileSourceDialog : BaseDialogFragment() {

    private fun onSourceButtonClick(dialog: DialogInterface, which: Int) {
        // The cast throws if the host does not implement FileSourceCallbacks.
        val callbacks = (parentFragment ?: activity) as FileSourceCallbacks
        val source = when (which) {
            // Index 0 of file_sources means FILES, and any other index means PHOTO.
            0 -> FileSource.FILES
            else -> FileSource.PHOTO
        }
        callbacks.onFileSourceChosen(source)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val themeProvider = getKoinScope().get<ThemeProvider>()
        return AlertDialog.Builder(requireContext(), themeProvider.getTheme())
            .setTitle(R.string.title_dialog_file_source)
            .setItems(R.array.file_sources, ::onSourceButtonClick)
            .create()
    }
}
