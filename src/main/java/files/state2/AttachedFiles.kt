package files.state2

import files.model.AttachedFile
import files.model.AttachedFile.FileItemAction
import files.model.AttachedFilesItem
import files.model.AttachedFilesItem.DocumentAttachmentModel
import files.model.AttachedFilesItem.ListGroup

/**
 * Image ids come from the first ListGroup only; only FileItemAction and top-level
 * DocumentAttachmentModel entries count.
 */
fun List<AttachedFilesItem>.asUploadedFilesIds(): List<Long> =
    attachedItems()
        .filterIsInstance<FileItemAction>()
        .map { it.fileId }
        .toList()
        .plus(
            filterIsInstance<DocumentAttachmentModel>()
                .map { it.fileId }
                .toList()
        )

fun List<AttachedFilesItem>.attachedFiles(): List<AttachedFile> = attachedItems()

/**
 * Empty list when there is no ListGroup.
 */
private fun List<AttachedFilesItem>.attachedItems(): List<AttachedFile> =
    filterIsInstance<ListGroup>().firstOrNull()?.items ?: emptyList()
