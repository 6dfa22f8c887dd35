/*
 * Reads an attachment list whose first ListGroup holds the images and whose other items are
 * documents, returning that group's items or the server ids of finished uploads.
 */
package files.state2

import attachments.AttachedFile
import attachments.AttachedFile.FileItemAction
import attachments.AttachedFilesItem
import attachments.AttachedFilesItem.DocumentAttachmentModel
import attachments.AttachedFilesItem.ListGroup

/**
 * Image server ids come first, then document file ids. Items without an id, such as loading
 * placeholders, are skipped.
 */
fun List<AttachedFilesItem>.asUploadedFilesIds(): List<Long> =
    attachedItems()
        .filterIsInstance<FileItemAction>()
        .mapNotNull { it.serverId }
        .toList()
        .plus(
            filterIsInstance<DocumentAttachmentModel>()
                .mapNotNull { it.fileId }
                .toList()
        )

fun List<AttachedFilesItem>.attachedFiles(): List<AttachedFile> = attachedItems()

private fun List<AttachedFilesItem>.attachedItems(): List<AttachedFile> =
    filterIsInstance<ListGroup>().firstOrNull()?.items ?: emptyList()
