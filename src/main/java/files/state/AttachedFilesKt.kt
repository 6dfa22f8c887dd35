/*
 * Extension helpers read the attachment list: currentFiles gives the first ListGroup's items, or
 * an empty list, and asUploadedFilesIds joins image server ids from that group with top-level
 * document file ids.
 */
package files.state

import attachments.AttachedFile
import attachments.AttachedFilesItem

internal fun List<AttachedFilesItem>.asUploadedFilesIds() =
    this.currentFiles().filterIsInstance<AttachedFile.FileItemAction>().map {
        it.serverId
    }.toList() + this.filterIsInstance<AttachedFilesItem.DocumentAttachmentModel>()
        .map { it.fileId }.toList()

internal fun List<AttachedFilesItem>.currentFiles() =
    this.firstNotNullOfOrNull { it as? AttachedFilesItem.ListGroup }?.items ?: emptyList()
