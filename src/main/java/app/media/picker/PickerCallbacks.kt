package app.media.picker

import android.net.Uri
import app.intent.MessageHost
import java.io.File

/**
 * Callbacks for [MediaPickerView].
 */
interface PickerCallbacks : MessageHost {

    /**
     * Called when an image was taken with the camera or picked from the gallery.
     */
    fun onImageCaptured(imageFileName: String, imageUri: Uri)

    /**
     * Called after a photo was taken with the camera, with the file it was saved to.
     */
    fun onImagePicked(file: File) {
    }

    /**
     * Called after a file was picked.
     */
    fun onFilePicked(fileName: String, fileUri: Uri) {
    }

    /**
     * Explains why a refused permission is needed; [action] asks for it again.
     */
    fun showRationale(messageRes: Int, actionStringRes: Int, action: () -> Unit) =
        showActionMessage(messageRes, actionStringRes) { action() }
}
