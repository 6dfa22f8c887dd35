/*
 * Turns file picks, removals and upload results into a new attachment list, and launches each
 * upload in the background. The state is expected to start with a ListGroup of images, followed by
 * document items, and most branches rebuild that group and append state.drop(1). A pick inserts a
 * loading placeholder keyed by the file URI and calls startFileUpload. The outcome is sent to
 * onInternalEvent as a FileUploaded or UploadFailed event, and reduce handles these by replacing
 * the placeholder with the finished item or removing it.
 */
package files.state2

import app.clinic.fileName
import app.clinic.originalUrl
import app.clinic.thumbUrl
import app.di2.UrlHolder
import app.logging.Loggable
import app.logging.createLoggable
import app.logging.logE
import attachments.AttachedFile
import attachments.AttachedFile.FileItemAction
import attachments.AttachedFile.MicroAttachment as Loading
import attachments.AttachedFilesItem
import attachments.AttachedFilesItem.DocumentAttachmentModel
import attachments.AttachedFilesItem.ListGroup
import attachments.AttachedFilesItem.LoadingAttachment
import attachments.FileAttachment as AttachmentItem
import files.upload.UploadFileUseCase
import reducers.replaceIn as replaceListGroup
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.ondoc.data.models.FileUploadTarget

class AttachedFilesReducerImpl(
    private val onInternalEvent: (Reducer.Event.InternalEvent) -> Unit,
    private val onUploadFailure: (Throwable) -> Unit,
    private val scope: CoroutineScope,
    private val uploadFile: UploadFileUseCase,
    private val baseUrl: UrlHolder
) : Reducer, Loggable by createLoggable() {

    override fun reduce(state: List<AttachedFilesItem>, event: Reducer.Event): List<AttachedFilesItem> =
        when (event) {
            is Reducer.Event.UiEvent.OnFilePicked -> {
                // The file URI doubles as the local id, so the placeholder and both upload results
                // are matched by that string. Picking the same URI twice yields duplicate ids.
                val localFileId = event.fileUri
                // first() throws if the state holds no ListGroup.
                val fromState = state.filterIsInstance<ListGroup>().first()
                // The upload starts before the new state is returned.
                startFileUpload(targetDir = event.targetDir, fileUri = event.fileUri, localId = localFileId)
                if (event.isImage) {
                    // Example: group items [Empty, A, B] become [Empty, Loading(uri), A, B].
                    // drop(1) discards the old leading entry, so the placeholder lands right after
                    // the service entry.
                    val bindingModel = ListGroup(
                        listOf(AttachedFile.EmptyServiceEntry, Loading(id = localFileId))
                            .plus(fromState.items.drop(1))
                    )
                    state.replaceListGroup(bindingModel)
                } else {
                    // state.drop(1) assumes the group is the first element, so [group, D1] becomes
                    // [group, Loading, D1].
                    listOf(fromState, LoadingAttachment(id = localFileId, name = event.fileName))
                        .plus(state.drop(1))
                }
            }

            is Reducer.Event.UiEvent.OnImageRemoved -> {
                val newList = state.attachedFiles().filterNot { it.id == event.item.id }
                listOf(ListGroup(newList))
                    .plus(state.drop(1))
            }

            is Reducer.Event.UiEvent.OnDocumentRemoved -> {
                state.filterNot { it.id == event.item.id }
            }

            is Reducer.Event.InternalEvent.UploadFailed -> {
                // The failure is reported first. The local id is then removed from both the group
                // and the top-level items, since the event does not say which kind of file it was.
                onUploadFailure.invoke(event.cause)
                val imagesToDrop = state
                    .attachedFiles()
                    .filterNot { it.id == event.localId }
                listOf(ListGroup(imagesToDrop))
                    .plus(state.drop(1).filterNot { it.id == event.localId })
            }

            is Reducer.Event.InternalEvent.FileUploaded -> {
                // Only a type of exactly "image" becomes an image item. Any other type becomes a
                // document, with the type kept as its MIME type. A missing file name becomes "".
                val newFile: AttachmentItem = when {
                    event.file.type == "image" -> FileItemAction(
                        id = event.localId,
                        serverId = event.file.id,
                        fileName = event.file.fileName() ?: "",
                        preview = event.file.thumbUrl(baseUrl.url),
                        original = event.file.originalUrl(baseUrl.url),
                        isDeletable = true
                    )

                    else -> DocumentAttachmentModel(
                        id = event.localId,
                        fileId = event.file.id,
                        fileName = event.file.fileName() ?: "",
                        mimeType = event.file.type,
                        fileUrl = event.file.originalUrl(baseUrl.url),
                        isDeletable = true
                    )
                }

                // Checks whether a matching entry is still present, looking inside the group for
                // images and among top-level items for documents.
                val isBound = when (newFile) {
                    is AttachmentItem.Image -> state.attachedFiles().any { it.id == newFile.attachmentId }
                    is AttachmentItem.Document -> state.any { it.id == newFile.attachmentId }
                }

                if (isBound) {
                    // A group entry with the local id is replaced in place by the finished image;
                    // other entries stay as they are.
                    val images = state.attachedFiles().map {
                        if (it.id == event.localId) {
                            FileItemAction(
                                id = event.localId,
                                serverId = event.file.id,
                                fileName = event.file.fileName() ?: "",
                                preview = event.file.thumbUrl(baseUrl.url),
                                original = event.file.originalUrl(baseUrl.url),
                                isDeletable = true
                            )
                        } else {
                            it
                        }
                    }
                    val listGroup = ListGroup(images)
                    listOf(listGroup)
                        .plus(state.drop(1).map {
                            // A top-level entry with the local id is replaced in place by a
                            // finished document.
                            if (it.id == event.localId) {
                                DocumentAttachmentModel(
                                    id = event.localId,
                                    fileId = event.file.id,
                                    fileName = event.file.fileName() ?: "",
                                    mimeType = event.file.type,
                                    fileUrl = event.file.originalUrl(baseUrl.url),
                                    isDeletable = true
                                )
                            } else {
                                it
                            }
                        })
                } else {
                    // Puts the new item in a one-element list for its kind and an empty list for
                    // the other, so a single concatenation covers both cases.
                    val (newImages, newDocuments) = when (newFile) {
                        is AttachmentItem.Image -> listOf(newFile as FileItemAction) to emptyList<DocumentAttachmentModel>()
                        is AttachmentItem.Document -> emptyList<FileItemAction>() to listOf(newFile as DocumentAttachmentModel)
                    }
                    // With no entry to replace, the group is rebuilt as one EmptyServiceEntry,
                    // then the new image, then the remaining items minus service entries and the
                    // local id. A new document goes right after the group. Example: group [Empty,
                    // A] plus image X gives [Empty, X, A].
                    listOf(AttachedFile.EmptyServiceEntry)
                        .plus(newImages)
                        .plus(
                            state.attachedFiles()
                                .filterNot { it is AttachedFile.EmptyServiceEntry }
                                .filterNot { it.id == event.localId }
                        )
                        .let { listOf(ListGroup(it)).plus(newDocuments) }
                        .plus(state.drop(1).filterNot { it.id == event.localId })
                }
            }
        }

    /**
     * Запустить загрузку файла и диспатчить результаты
     */
    fun startFileUpload(targetDir: File?, fileUri: String, localId: String): Job {
        return scope.launch {
            // The Result is folded into exactly one internal event: FileUploaded on success, or
            // UploadFailed after the error is logged with the URI.
            uploadFile
                .invoke(
                    FileUploadTarget.PATIENT_EVENT,
                    targetDir,
                    fileUri
                )
                .fold(
                    onSuccess = { onInternalEvent(Reducer.Event.InternalEvent.FileUploaded(localId = localId, file = it)) },
                    onFailure = {
                        logE(loggerTag, it, "Failed to upload file with uri: $fileUri")
                        onInternalEvent(Reducer.Event.InternalEvent.UploadFailed(localId = localId, cause = it))
                    }
                )
        }
    }

}
