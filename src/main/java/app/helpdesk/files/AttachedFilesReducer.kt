/*
 * Defines the reducer contract: reduce takes the current attachment list and one event, and
 * returns the next list. ItemEvents come from the user picking or removing files. InternalEvents
 * report how an upload ended and are matched back to their placeholder through localId.
 */
package app.helpdesk.files

import attachments.AttachedFile
import attachments.AttachedFilesItem
import java.io.File
import app.clinic.FileModel2

interface AttachedFilesReducer {

    sealed interface Event {
        sealed interface InternalEvent : Event {
            data class FileUploaded(val localId: String, val file: FileModel2) : InternalEvent

            class UploadFailed(val localId: String, val cause: Throwable) : InternalEvent
        }

        sealed interface ItemEvent : Event {

            data class OnFilePicked(
                val targetDir: File?,
                val fileName: String,
                val fileUri: String,
                val isImage: Boolean,
            ) : ItemEvent

            data class OnImageRemoved(val item: AttachedFile.FileItemAction) : ItemEvent

            data class OnDocumentRemoved(val item: AttachedFilesItem.DocumentAttachmentModel) : ItemEvent
        }
    }

    fun reduce(state: List<AttachedFilesItem>, event: Event): List<AttachedFilesItem>
}
