/*
 * Keeps the attachment list with the ListGroup of images at index 0, led by an EmptyServiceEntry,
 * and documents after it. Picking a file adds a placeholder keyed by the file URI and launches an
 * upload to the SUPPORT target in scope. The outcome comes back through onInternalEvent as
 * FileUploaded or UploadFailed. That event must be passed to reduce again, which swaps the
 * placeholder for the server entry or drops it.
 */
package app.helpdesk.files

import app.di2.UrlHolder
import app.logging.Loggable
import app.logging.Logger2
import app.logging.LoggerFactory
import attachments.AttachedFile
import attachments.AttachedFilesItem
import attachments.FileAttachment
import files.upload.UploadFileUseCase
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.ondoc.data.models.FileUploadTarget
import app.clinic.fileName
import app.clinic.originalUrl
import app.clinic.thumbUrl
import reducers.replaceIn

/**
 * Upload outcomes leave through onInternalEvent instead of changing state here, so the owner must
 * feed them back into reduce. onUploadFailure runs only while reducing UploadFailed. Uploads are
 * children of scope, so cancelling it cancels those still pending.
 */
class AttachedFilesReducerImpl(
    private val onInternalEvent: (AttachedFilesReducer.Event.InternalEvent) -> Unit,
    private val onUploadFailure: (Throwable) -> Unit,
    private val scope: CoroutineScope,
    private val uploadFile: UploadFileUseCase,
    private val baseUrl: UrlHolder,
) : AttachedFilesReducer, Loggable by LoggerFactory.create() {
    override fun reduce(
        state: List<AttachedFilesItem>,
        event: AttachedFilesReducer.Event
    ): List<AttachedFilesItem> {
        return when (event) {
            is AttachedFilesReducer.Event.ItemEvent.OnFilePicked -> {
                // first() throws NoSuchElementException when the state has no ListGroup, so the
                // list must be seeded with one before any pick.
                val fileItemsGroup = state.filterIsInstance<AttachedFilesItem.ListGroup>()
                    .first()

                // The URI is passed as both source and local id, so the placeholder built below
                // and the later upload event share one id. The upload starts before the new state
                // is returned.
                startFileUpload(event.targetDir, event.fileUri, event.fileUri)

                if (event.isImage) {
                    val loadingItem = AttachedFile.MicroAttachment(event.fileUri)

                    // drop(1) discards the group's leading entry and puts a fresh
                    // EmptyServiceEntry in its place, with the placeholder second. For example,
                    // [Empty, Img(b)] becomes [Empty, Micro(uri), Img(b)]. The explicit return
                    // leaves reduce from inside the when.
                    val fileItems = listOf<AttachedFile>(
                        AttachedFile.EmptyServiceEntry,
                        loadingItem,
                    ).plus(fileItemsGroup.items.drop(1))

                    val fileGroup = AttachedFilesItem.ListGroup(fileItems)
                    return state.replaceIn(fileGroup)
                } else {
                    val loadingItem = AttachedFilesItem.LoadingAttachment(
                        id = event.fileUri,
                        name = event.fileName,
                    )
                    // The document placeholder goes right after the group at index 0, ahead of the
                    // older documents that drop(1) keeps.
                    listOf<AttachedFilesItem>(fileItemsGroup, loadingItem)
                        .plus(state.drop(1))
                }
            }

            is AttachedFilesReducer.Event.ItemEvent.OnImageRemoved -> {
                val fileItems = state
                    .getFileItems()
                    .filterNot { it.id == event.item.id }

                val fileItemsGroup = AttachedFilesItem.ListGroup(fileItems)

                val documentsItems = state.drop(1)
                return listOf<AttachedFilesItem>(fileItemsGroup).plus(documentsItems)
            }

            is AttachedFilesReducer.Event.ItemEvent.OnDocumentRemoved -> {
                // Removes each top-level item with that id. Entries nested inside the group are
                // not searched.
                state.filterNot { it.id == event.item.id }
            }

            is AttachedFilesReducer.Event.InternalEvent.UploadFailed -> {
                onUploadFailure.invoke(event.cause)

                val fileItems = state.getFileItems()
                val fileItemsGroup = AttachedFilesItem.ListGroup(
                    fileItems.filterNot { it.id == event.localId },
                )

                // The local id is dropped from both the image group and the documents, because the
                // event does not say which kind failed.
                listOf<AttachedFilesItem>(fileItemsGroup)
                    .plus(state.drop(1).filterNot { it.id == event.localId })
            }

            is AttachedFilesReducer.Event.InternalEvent.FileUploaded -> {
                val uploadedFile = event.file

                // Only the type "image" yields an image entry. Any other type becomes a document
                // whose mimeType is that type.
                val item: FileAttachment = if (uploadedFile.type == "image") {
                    AttachedFile.FileItemAction(
                        id = event.localId,
                        serverId = uploadedFile.id,
                        fileName = uploadedFile.fileName().orEmpty(),
                        preview = uploadedFile.thumbUrl(baseUrl.url),
                        original = uploadedFile.originalUrl(baseUrl.url),
                        isDeletable = true
                    )
                } else {
                    AttachedFilesItem.DocumentAttachmentModel(
                        id = event.localId,
                        fileUrl = uploadedFile.originalUrl(baseUrl.url),
                        fileId = uploadedFile.id,
                        fileName = uploadedFile.fileName().orEmpty(),
                        mimeType = uploadedFile.type,
                        isDeletable = true
                    )
                }

                // Images are looked up inside the group and documents among the top-level items,
                // both matched on the new item's attachmentId.
                val isAlreadyAdded = when (item) {
                    is FileAttachment.Image -> state.getFileItems().any { it.id == item.attachmentId }
                    is FileAttachment.Document -> state.any { it.id == item.attachmentId }
                }

                // When the item is already present, entries keep their positions: every entry
                // carrying the local id is rebuilt from the server file, as an image inside the
                // group and as a document after it.
                if (isAlreadyAdded) {
                    // Replace the placeholders that carry the local id with the uploaded items
                    val fileItems = state.getFileItems().map { fileItem ->
                        if (fileItem.id == event.localId) {
                            AttachedFile.FileItemAction(
                                id = event.localId,
                                serverId = uploadedFile.id,
                                fileName = uploadedFile.fileName().orEmpty(),
                                preview = uploadedFile.thumbUrl(baseUrl.url),
                                original = uploadedFile.originalUrl(baseUrl.url),
                                isDeletable = true
                            )
                        } else {
                            fileItem
                        }
                    }
                    val fileItemsGroup = listOf<AttachedFilesItem>(AttachedFilesItem.ListGroup(fileItems))

                    val documentItems = state.drop(1).map { documentItem ->
                        if (documentItem.id == event.localId) {
                            AttachedFilesItem.DocumentAttachmentModel(
                                id = event.localId,
                                fileUrl = uploadedFile.originalUrl(baseUrl.url),
                                fileId = uploadedFile.id,
                                fileName = uploadedFile.fileName().orEmpty(),
                                mimeType = uploadedFile.type,
                                isDeletable = true
                            )
                        } else {
                            documentItem
                        }
                    }
                    return fileItemsGroup.plus(documentItems)
                }

                // The casts match the two classes built above, so exactly one of the two lists
                // holds the new item.
                val (images, documents) = when (item) {
                    is FileAttachment.Image ->
                        listOf<AttachedFile>(item as AttachedFile.FileItemAction) to emptyList<AttachedFilesItem>()
                    is FileAttachment.Document ->
                        emptyList<AttachedFile>() to listOf<AttachedFilesItem>(item as AttachedFilesItem.DocumentAttachmentModel)
                }

                // The new image goes right after a single EmptyServiceEntry, ahead of older
                // images, and its placeholder is dropped. For example, [Empty, Micro(a), Img(b)]
                // with a finished as an image becomes [Empty, Img(a), Img(b)].
                val fileItems = listOf<AttachedFile>(AttachedFile.EmptyServiceEntry)
                    .plus(images)
                    .plus(
                        state.getFileItems()
                            .filterNot { it is AttachedFile.EmptyServiceEntry }
                            .filterNot { it.id == event.localId }
                    )

                // A new document lands right after the group, and any document placeholder with
                // the local id is removed.
                listOf<AttachedFilesItem>(AttachedFilesItem.ListGroup(fileItems))
                    .plus(documents)
                    .plus(state.drop(1).filterNot { it.id == event.localId })
            }
        }
    }

    /**
     * The returned Job is ignored by reduce. Both outcomes are reported from the coroutine through
     * onInternalEvent with the same localId.
     */
    private fun startFileUpload(targetDir: File?, fileUri: String, localId: String): Job = scope.launch {
        uploadFile(FileUploadTarget.SUPPORT, targetDir, fileUri).fold(
            onSuccess = { uploadedFile ->
                onInternalEvent.invoke(
                    AttachedFilesReducer.Event.InternalEvent.FileUploaded(
                        localId = localId,
                        file = uploadedFile,
                    )
                )
            },
            onFailure = { e ->
                Logger2.error(loggerTag, e, "Failed to upload file with uri: $fileUri")

                onInternalEvent.invoke(
                    AttachedFilesReducer.Event.InternalEvent.UploadFailed(
                        localId = localId,
                        cause = e,
                    )
                )
            },
        )
    }
}
