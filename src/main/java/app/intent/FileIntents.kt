package app.intent

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import app.extensions.getFileUri
import app.logging.Logger2
import java.io.File

/**
 * Any exception from starting the chooser, such as no app handling the uri, is only logged.
 */
fun Context.openFile(file: File, fileProviderAuthority: String, @StringRes title: Int) {
    val intent = Intent(Intent.ACTION_VIEW)
    // Computed before the try, so a failure here is not caught below.
    val uri = file.getFileUri(this, fileProviderAuthority)
    try {
        // Grants the chosen app read and write access to the uri.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        intent.data = uri
        startActivity(Intent.createChooser(intent, getString(title)))
    } catch (e: Exception) {
        Logger2.error("browse extension", e, "Failed to start chooser for browse file - " + file.name + " with uri - " + uri)
    }
}

/** The MIME types a patient can attach as a document: PDF, images and Word files. */
fun getDocumentMimeTypes(): Array<String> = arrayOf(
    "application/pdf",
    "image/*",
    "application/msword",
    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
)

/** Intents that let the user pick a document to attach. */
object FilePickerIntents {
    fun pickFile(): Intent = pickContentIntent("*/*").putExtra(Intent.EXTRA_MIME_TYPES, getDocumentMimeTypes())
}
