/*
 * Starts a download for an attached file. It takes the name and URI from the attachment's first
 * two components.
 */
package app.navigation.scaffold

import app.media.picker.FileDownloader
import uploads.FileAttachment

class UploadedFileHandler(
    private val fileDownloader: FileDownloader
) : (FileAttachment) -> Unit {
    override fun invoke(uploadedFileItem: FileAttachment) {
        val fileName = uploadedFileItem.component1()
        val fileUri = uploadedFileItem.component2()
        // An attachment without a URI is ignored, and no download starts.
        fileUri ?: return
        // The third argument is always the same fixed string literal.
        fileDownloader.startDownload(fileName, fileUri, "Направления")
    }
}
