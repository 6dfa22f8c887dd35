/*
 * Defines the contract that maps the current attachment list and an event to a new list, along
 * with the sealed set of events it accepts. UiEvent values come from user actions. InternalEvent
 * values report an upload's outcome for the entry whose localId matches.
 */
package files.state2

import app.clinic.FileModel2 as FileModel
import attachments.AttachedFile.FileItemAction
import attachments.AttachedFilesItem
import attachments.AttachedFilesItem.DocumentAttachmentModel
import java.io.File

interface Reducer {

    fun reduce(state: List<AttachedFilesItem>, event: Event): List<AttachedFilesItem>

    sealed interface Event {

        sealed interface UiEvent : Event {
            /**
             * Пользователь выбрал файл
             */
            data class OnFilePicked(val targetDir: File?, val fileName: String, val fileUri: String, val isImage: Boolean) : UiEvent

            /**
             * Пользователь удалил изображение
             */
            data class OnImageRemoved(val item: FileItemAction) : UiEvent

            /**
             * Пользователь удалил документ
             */
            data class OnDocumentRemoved(val item: DocumentAttachmentModel) : UiEvent
        }

        sealed interface InternalEvent: Event {

            /**
             * Not a data class, so two failure events compare by identity rather than by their
             * fields.
             */
            class UploadFailed(val localId: String, val cause: Throwable) : InternalEvent

            data class FileUploaded(val localId: String, val file: FileModel) : InternalEvent

        }
    }
}
