/*
 * Adapts a document-attachment callback into a FilesChanged content event that wraps a
 * DocumentRemoved attachment event for the given document; ScaffoldContent passes one to
 * ReferralEditScreenEntries.
 */
package app.navigation.scaffold

import attachments.AttachedFilesItem
import app.booking.state2.FormEvent
import files.state.FileEvent

import kotlin.Unit

class FileUploadHandler(
    private val contentEvent: FormEvent
) : (AttachedFilesItem.DocumentAttachmentModel) -> Unit {
    override fun invoke(uploadedFile: AttachedFilesItem.DocumentAttachmentModel) {
        contentEvent.dispatch(
            FormEvent.Event.ContentEvent.FilesChanged(
                FileEvent.UiEvent.Attachment.DocumentRemoved(
                    attachedDocument = uploadedFile,
                )
            )
        )
    }
}
