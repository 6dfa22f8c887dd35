package utils

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File

object MediaUtils {

    /** Asks the media scanner to index the file, so it shows up in the gallery. */
    fun notifyGallery(context: Context, file: File) {
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
    }
}
