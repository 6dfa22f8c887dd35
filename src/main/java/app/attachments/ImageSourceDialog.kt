/*
 * Shows a themed list of image sources and hands the tapped one to the host. The host is the
 * parent fragment, or the activity when there is no parent fragment, and it must implement
 * ImageSourceCallbacks.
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

class ImageSourceDialog : BaseDialogFragment() {

    private fun onSourceButtonClick(dialog: DialogInterface, which: Int) {
        // The cast throws if the host does not implement ImageSourceCallbacks.
        val callbacks = (parentFragment ?: activity) as ImageSourceCallbacks
        val source = when (which) {
            // Index 0 of image_sources means GALLERY, and any other index means PHOTO.
            0 -> ImageSource.GALLERY
            else -> ImageSource.PHOTO
        }
        callbacks.onImageSourceChosen(source)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val themeProvider = getKoinScope().get<ThemeProvider>()
        return AlertDialog.Builder(requireContext(), themeProvider.getTheme())
            .setTitle(R.string.title_dialog_image_source)
            .setItems(R.array.image_sources, ::onSourceButtonClick)
            .create()
    }
}
