/*
 * Declares the reducer contract: reduce maps the current attachment list and one event to the next
 * list. UiEvent covers a pick and the two removals, while InternalEvent carries an upload's
 * outcome, keyed by the local id assigned at pick time.
 */
package files.state

import app.clinic.FileModel2
import attachments.AttachedFile
import attachments.AttachedFilesItem
import java.io.File

internal interface StateReducer {
    fun reduce(state: List<AttachedFilesItem>, event: FileEvent): List<AttachedFilesItem>

    sealed interface FileEvent {

        sealed interface UiEvent : FileEvent {

            /**
             * fileUri serves as the local id; targetDir may be null and is passed on as the file
             * to upload.
             */
            data class OnFilePicked(
                val targetDir: File?,
                val fileName: String,
                val fileUri: String,
                val isImage: Boolean
            ) : UiEvent

            data class OnImageRemoved(val item: AttachedFile.FileItemAction) : UiEvent
            data class OnDocumentRemoved(val item: AttachedFilesItem.DocumentAttachmentModel) : UiEvent
        }

        sealed interface InternalEvent : FileEvent {

            data class FileUploaded(
                val localId: String,
                val file: FileModel2
            ) : InternalEvent

            class UploadFailed(
                val localId: String,
                val cause: Throwable,
            ) : InternalEvent

        }
    }
}
