package app.helpdesk.files

import attachments.AttachedFile
import attachments.AttachedFilesItem

/**
 * Items without a server id are skipped, and so are loading entries, which are not FileItemAction
 * or DocumentAttachmentModel. Image ids come before document ids.
 */
internal val List<AttachedFilesItem>.asUploadedFilesIds: List<Long>
    get() {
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
 * Only the first ListGroup is read. If there is none, the result is empty.
 */
internal fun List<AttachedFilesItem>.getFileItems(): List<AttachedFile> {
    return filterIsInstance<AttachedFilesItem.ListGroup>()
        .firstOrNull()
        ?.items
        .orEmpty()
}

/**
 * Images are checked inside the group and documents at the top level. An empty list counts as
 * finished.
 */
internal val List<AttachedFilesItem>.isUploadingFinished: Boolean
    get() {
        val imagesUploading = getFileItems()
            .any { it is AttachedFile.Loading }

        val docsUploading = any { it is AttachedFilesItem.LoadingAttachment }

        return !imagesUploading && !docsUploading
    }
