/*
 * Turns a possibly null list of attached files into display list items, either read-only or
 * editable. ServiceMapper forwards to the extension function.
 */
package app.mapping

import attachments.AttachedFile.EmptyServiceEntry
import attachments.AttachedFile.FileItemAction
import attachments.AttachedFilesItem
import attachments.AttachedFilesItem.DocumentAttachmentModel
import attachments.AttachedFilesItem.ListGroup
import app.clinic.FileModel2
import app.clinic.fileName
import app.clinic.originalUrl
import app.clinic.thumbUrl

// Images are grouped into a single gallery item; every other file becomes its own document item.
fun List<FileModel2>?.mapServices(isReadOnly: Boolean, baseUrl: String, canRemove: Boolean): List<AttachedFilesItem> =
    if (isReadOnly) {
        // A null receiver is treated as an empty list, so read-only mapping of null yields an
        // empty result.
        val imageItems = (this ?: emptyList()).filter { it.type == "image" }
        val docItems = (this ?: emptyList()).filter { it.type != "image" }
        // The gallery group is added only when at least one image exists. With two PDFs and no
        // images, the result is just two document items.
        val gallery = if (imageItems.isNotEmpty()) listOf(
            ListGroup(imageItems.map { FileItemAction(null, it.id, it.fileName() ?: "", it.originalUrl(baseUrl), it.thumbUrl(baseUrl), false) })
        ) else emptyList()
        val docs = docItems.map { DocumentAttachmentModel(null, it.originalUrl(baseUrl), it.id, it.fileName() ?: "", it.type, false) }
        gallery + docs
    } else {
        // In editable mode the group always exists and starts with EmptyServiceEntry, even for a
        // null or image-free list. canRemove sets each item's removable flag.
        val imagesWithAdd =  listOf(EmptyServiceEntry).plus(this?.filter { it.type == "image" }?.map { FileItemAction(null, it.id, it.fileName() ?: "", it.originalUrl(baseUrl), it.thumbUrl(baseUrl), canRemove) } ?: emptyList<FileItemAction>())
        val docsList = listOf(ListGroup(imagesWithAdd)).plus(this?.filter { it.type != "image" }?.map { DocumentAttachmentModel(null, it.originalUrl(baseUrl), it.id, it.fileName() ?: "", it.type, canRemove) } ?: emptyList<DocumentAttachmentModel>())
        docsList
    }

/** The mapping above as callers call it, through the ServiceMapper holder. */
object ServiceMapper {
    /**
     * isPayable is passed as the read-only switch and hasChange as canRemove.
     */
    fun mapServices(items: List<FileModel2>?, isPayable: Boolean, apiBaseUrl: String, hasChange: Boolean): List<AttachedFilesItem> =
        items.mapServices(isPayable, apiBaseUrl, hasChange)
}
