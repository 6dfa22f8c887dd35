package attachments

import me.ondoc.patient.core.ui.vm.ListItem

/**
 * A file in an attachment list that can be opened: an uploaded image or a document.
 * attachmentId is the list id of its row; fileUri is where the file can be downloaded from.
 */
sealed interface FileAttachment {
    val attachmentId: String
    val fileName: String
    val fileUri: String?

    sealed interface Image : FileAttachment

    sealed interface Document : FileAttachment
}

/**
 * An entry of the image strip (the first row of an attachment list): the "add file" button,
 * an image being uploaded, or an image.
 */
sealed class AttachedFile : ListItem() {

    /** The "add file" button; it stands first in the strip. */
    object EmptyServiceEntry : AttachedFile() {
        override val id: String
            get() = EmptyServiceEntry::class.java.name
    }

    /** A small placeholder of an image whose upload has not finished; id is the picked file's uri. */
    data class MicroAttachment(override val id: String) : AttachedFile()

    /**
     * An image. Without a local id (an image that came from the server), the row is keyed on the
     * server id.
     */
    class FileItemAction(
        id: String?,
        val serverId: Long?,
        override val fileName: String,
        val preview: String?,
        val original: String?,
        val isDeletable: Boolean,
    ) : AttachedFile(), FileAttachment.Image {
        override val id: String = id ?: "image_$serverId"
        override val attachmentId: String get() = id
        override val fileUri: String? get() = original
        val imageUrl: String? get() = preview

        override fun equals(other: Any?): Boolean =
            other is FileItemAction && id == other.id && serverId == other.serverId &&
                fileName == other.fileName && preview == other.preview && original == other.original &&
                isDeletable == other.isDeletable

        override fun hashCode(): Int = id.hashCode() * 31 + serverId.hashCode()
    }
}

/**
 * A row of an attachment list: the image strip, a document being uploaded, or a document.
 */
sealed class AttachedFilesItem : ListItem() {

    data class ListGroup(val items: List<AttachedFile>) : AttachedFilesItem() {
        override val id: String
            get() = ListGroup::class.java.name
    }

    /** A document whose upload has not finished; id is the picked file's uri. */
    data class LoadingAttachment(override val id: String, val name: String) : AttachedFilesItem()

    /**
     * A document. Without a local id (a document that came from the server), the row is keyed on
     * the server id.
     */
    class DocumentAttachmentModel(
        id: String?,
        val fileUrl: String?,
        val fileId: Long?,
        override val fileName: String,
        val mimeType: String?,
        val isDeletable: Boolean,
    ) : AttachedFilesItem(), FileAttachment.Document {
        override val id: String = id ?: "document_$fileId"
        override val attachmentId: String get() = id
        override val fileUri: String? get() = fileUrl
        val name: String get() = fileName
        val extension: String get() = fileName.substringAfterLast('.', "").lowercase()

        override fun equals(other: Any?): Boolean =
            other is DocumentAttachmentModel && id == other.id && fileId == other.fileId &&
                fileName == other.fileName && fileUrl == other.fileUrl && mimeType == other.mimeType &&
                isDeletable == other.isDeletable

        override fun hashCode(): Int = id.hashCode() * 31 + fileId.hashCode()
    }
}
