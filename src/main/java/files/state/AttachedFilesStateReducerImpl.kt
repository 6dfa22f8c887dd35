/*
 * Turns file picks, removals and upload results into a new attachment list, where a ListGroup of
 * image entries comes first and document entries follow it. Picking a file adds a placeholder
 * whose id is the picked uri and launches an upload in the given scope. The upload's outcome
 * returns through onInternalEvent as FileUploaded or UploadFailed, which the caller must pass back
 * into reduce to finish the change. A result then replaces the matching entries or is inserted
 * fresh, and a failure removes the placeholder and is reported through onUploadFailure.
 */
package files.state

import app.clinic.fileName
import app.clinic.originalUrl
import app.clinic.thumbUrl
import app.di2.UrlHolder
import app.logging.Loggable
import app.logging.logError
import app.logging.loggable
import reducers.replaceIn as reduceFromStartToLastListGroup
import attachments.AttachedFile
import attachments.AttachedFilesItem
import attachments.FileAttachment as UploadedFile
import files.upload.UploadFileUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.ondoc.data.models.FileUploadTarget
import java.io.File

/**
 * onInternalEvent is invoked from the coroutine launched in scope, so the caller decides where the
 * follow-up reduce runs.
 */
internal class AttachedFilesStateReducerImpl(
    private val onInternalEvent: (StateReducer.FileEvent.InternalEvent) -> Unit,
    private val onUploadFailure: (Throwable) -> Unit,
    private val scope: CoroutineScope,
    private val uploadFile: UploadFileUseCase,
    private val baseUrl: UrlHolder,
) : StateReducer, Loggable by loggable() {

    /**
     * Changes no state itself; it only emits an internal event when the upload ends. The picked
     * uri is passed as the upload's file name, and the target is fixed to MEDICAL_REFERRAL.
     */
    private fun startFileUpload(file: File?, fileUri: String, localId: String): Job = scope.launch {
        uploadFile(
            target = FileUploadTarget.MEDICAL_REFERRAL,
            file = file,
            fileName = fileUri
        ).onSuccess { file ->
            onInternalEvent(
                StateReducer.FileEvent.InternalEvent.FileUploaded(
                    localId = localId,
                    file = file
                )
            )
        }.onFailure { throwable ->
            logError(loggerTag, throwable, "Failed to upload file with uri: $fileUri")
            // The same localId is sent back so reduce can find and drop the placeholder.
            onInternalEvent(StateReducer.FileEvent.InternalEvent.UploadFailed(localId, throwable))
        }
    }

    /**
     * Apart from document removal, every branch rebuilds the list with the ListGroup at index 0
     * and uses state.drop(1) for the rest, so it relies on the group being the first element.
     */
    override fun reduce(
        state: List<AttachedFilesItem>,
        event: StateReducer.FileEvent
    ): List<AttachedFilesItem> = when (event) {
        is StateReducer.FileEvent.InternalEvent.FileUploaded -> {
            // Only the exact type string "image" gives a FileItemAction with preview and original
            // urls; any other type, such as "pdf", becomes a DocumentAttachmentModel carrying that
            // type as mimeType.
            val action: UploadedFile = if (event.file.type == "image")
                AttachedFile.FileItemAction(
                    id = event.localId,
                    serverId = event.file.id,
                    fileName = event.file.fileName().orEmpty(),
                    preview = event.file.thumbUrl(baseUrl.url),
                    original = event.file.originalUrl(baseUrl.url),
                    isDeletable = true
                )
            else
                AttachedFilesItem.DocumentAttachmentModel(
                    id = event.localId,
                    fileUrl = event.file.originalUrl(baseUrl.url),
                    fileId = event.file.id,
                    fileName = event.file.fileName().orEmpty(),
                    mimeType = event.file.type,
                    isDeletable = true
                )
            // Used below to decide whether the new entry goes into the group or after it.
            val isImage = action is UploadedFile.Image

            // Images are looked up inside the list group, documents in the top-level list
            val alreadyAdded = when (action) {
                is UploadedFile.Image -> state.currentFiles().any { it.id == action.attachmentId }
                is UploadedFile.Document -> state.any { it.id == action.attachmentId }
            }

            // Replacement does not depend on the uploaded type: group entries with id localId
            // become FileItemAction, and top-level entries after index 0 with id localId become
            // DocumentAttachmentModel; all other entries keep their place.
            if (alreadyAdded) {
                // Replace the placeholder entries with the uploaded file
                listOf(
                    AttachedFilesItem.ListGroup(
                        state.currentFiles().map { item ->
                            if (item.id == event.localId) {
                                AttachedFile.FileItemAction(
                                    id = event.localId,
                                    serverId = event.file.id,
                                    fileName = event.file.fileName().orEmpty(),
                                    preview = event.file.thumbUrl(baseUrl.url),
                                    original = event.file.originalUrl(baseUrl.url),
                                    isDeletable = true
                                )
                            } else item
                        }
                    )
                ) + state.drop(1).map { item ->
                    if (item.id == event.localId)
                        AttachedFilesItem.DocumentAttachmentModel(
                            id = event.localId,
                            fileUrl = event.file.originalUrl(baseUrl.url),
                            fileId = event.file.id,
                            fileName = event.file.fileName().orEmpty(),
                            mimeType = event.file.type,
                            isDeletable = true
                        )
                    else item
                }
            } else {
                // Nothing matched, so the action is inserted fresh; the casts hold because isImage
                // was derived from this same action.
                val images =
                    if (isImage) listOf(action as AttachedFile.FileItemAction) else emptyList<AttachedFile.FileItemAction>()

                val docs = if (isImage) emptyList<AttachedFilesItem.DocumentAttachmentModel>()
                else listOf(action as AttachedFilesItem.DocumentAttachmentModel)

                // The group becomes a new EmptyServiceEntry, then the new image, then the old
                // items minus any EmptyServiceEntry or localId entries; e.g. [Empty, A] with image
                // B gives [Empty, B, A]. A document goes right after the group, ahead of older
                // top-level items, which also lose any localId entry.
                val files = (listOf(
                    AttachedFile.EmptyServiceEntry
                ) + images + state.currentFiles().filterNot { file -> file is AttachedFile.EmptyServiceEntry }
                    .filterNot { it.id == event.localId }).let { listOf(AttachedFilesItem.ListGroup(it)) + docs }
                    .plus(state.drop(1).filterNot { it.id == event.localId })
                files
            }
        }

        is StateReducer.FileEvent.InternalEvent.UploadFailed -> {
            // The failure is reported first, then the localId entry is removed from the group and
            // from the items after index 0.
            onUploadFailure(event.cause)
            listOf(AttachedFilesItem.ListGroup(state.currentFiles().filterNot { it.id == event.localId })) +
                    state.drop(1).filterNot { it.id == event.localId }
        }

        is StateReducer.FileEvent.UiEvent.OnFilePicked -> {
            // Because the uri is the id, picking the same uri twice creates two entries with one
            // id, and a later upload result matches both of them.
            val localId = event.fileUri
            // first() throws NoSuchElementException if the state has no ListGroup, so a group must
            // already exist before any pick.
            val listGroup = state.filterIsInstance<AttachedFilesItem.ListGroup>().first()

            startFileUpload(
                file = event.targetDir,
                fileUri = event.fileUri,
                localId = localId,
            )
            // A document gets a LoadingAttachment placeholder right after the group, ahead of
            // existing documents.
            if (event.isImage.not())
                listOf(
                    listGroup,
                    AttachedFilesItem.LoadingAttachment(id = localId, name = event.fileName)
                ) + state.drop(1)
            else {
                // The group's first item is dropped as the leading slot and rebuilt as
                // EmptyServiceEntry plus a MicroAttachment for localId; e.g. [Empty, A] becomes
                // [Empty, Micro, A].
                val anotherAttachments = listGroup.items.drop(1)
                val attachments =
                    listOf(AttachedFile.EmptyServiceEntry, AttachedFile.MicroAttachment(localId)) + anotherAttachments

                state.reduceFromStartToLastListGroup(AttachedFilesItem.ListGroup(attachments))
            }
        }

        is StateReducer.FileEvent.UiEvent.OnImageRemoved -> listOf(
            AttachedFilesItem.ListGroup(state.currentFiles().filterNot { it.id == event.item.id })
        ) + state.drop(1)

        is StateReducer.FileEvent.UiEvent.OnDocumentRemoved -> state.filterNot { it.id == event.item.id }
    }

}
