/*
 * Starts a download of an attached file through the file downloader, tagging it with a source
 * label taken from the editor's current mode.
 */
package app.editor.actions

import app.appointment.editor.EditMode
import app.appointment.editor.ScheduleEditState
import app.media.picker.FileDownloader
import attachments.FileAttachment

class UploadedFileAction(
    private val fileDownloader: FileDownloader,
    private val state: ScheduleEditState
) : (FileAttachment) -> Unit {
    override fun invoke(uploadedFileItem: FileAttachment) {
        val fileName = uploadedFileItem.fileName
        val fileUri = uploadedFileItem.fileUri
        // An attachment without a URI is silently ignored; no download starts and nothing is
        // reported.
        if (fileUri != null) {
            // The mode is read at invoke time, so Add gives the create label while Edit and
            // Notification share the edit label.
            val source = when (state.editModeState) {
                EditMode.Add -> "Events note create"
                EditMode.Edit, EditMode.Notification -> "Events note edit"
            }
            fileDownloader.startDownload(fileName, fileUri, source)
        }
    }
}
