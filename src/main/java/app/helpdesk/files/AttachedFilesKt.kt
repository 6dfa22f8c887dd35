/*
 * Read-only helpers over the attachment list, where the first ListGroup holds the image entries
 * and the other items are documents. One collects the server ids of finished images and documents.
 * Another reports uploading as finished once no MicroAttachment image and no LoadingAttachment
 * document remains.
 */
package app.helpdesk.files

import attachments.AttachedFile
import attachments.AttachedFilesItem

internal fun List<AttachedFilesItem>.asUploadedFilesIds(): List<Long> {
        val imagesIds = getFileItems()
            .filterIsInstance<AttachedFile.FileItemAction>()
            .map(AttachedFile.FileItemAction::serverId)
            .filterNotNull()

        val docIds = this
            .filterIsInstance<AttachedFilesItem.DocumentAttachmentModel>()
            .map(AttachedFilesItem.DocumentAttachmentModel::fileId)
            .filterNotNull()

        return imagesIds + docIds
    }

/**
 * Only the first ListGroup counts. With none, the result is an empty list.
 */
internal fun List<AttachedFilesItem>.getFileItems(): List<AttachedFile> {
    return filterIsInstance<AttachedFilesItem.ListGroup>()
        .firstOrNull()
        ?.items
        .orEmpty()
}

internal fun List<AttachedFilesItem>.isUploadingFinished(): Boolean {
        val imagesUploading = getFileItems()
            .any { it is AttachedFile.MicroAttachment }

        val docsUploading = any { it is AttachedFilesItem.LoadingAttachment }

        return !imagesUploading && !docsUploading
    }
