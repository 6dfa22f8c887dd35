/*
 * Outer list adapter for attachments. Each view type is the sealed-subclass index of an
 * AttachedFilesItem subclass. ListGroup maps to a FileListViewHolder, which hosts a nested image
 * list. LoadingAttachment maps to LoadingViewHolder, and DocumentAttachmentModel maps to
 * DocumentViewHolder. The constructor callbacks are handed down to these holders, so clicks and
 * removals surface here without the adapter handling them itself.
 */
package attachment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import attachments.AttachedFile
import attachments.AttachedFilesItem
import attachments.FileAttachment
import databinding.DocumentItemBinding
import databinding.FileListBinding
import app.ui.common.BaseListAdapter

internal class AttachmentsAdapter constructor(
    private val isMicroView: Boolean,
    private val onAddNewFileClicked: () -> Unit,
    private val onFileClicked: (FileAttachment) -> Unit,
    private val onImageRemoved: (AttachedFile.FileItemAction) -> Unit,
    private val onDocumentRemoved: (AttachedFilesItem.DocumentAttachmentModel) -> Unit,
) : BaseListAdapter<AttachedFilesItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // A viewType resolves only if it was produced by sealedSubclassIndex() for one of these
        // three subclasses. Any other value throws IllegalStateException.
        return when (viewType) {
            AttachedFilesItem.ListGroup::class.sealedSubclassIndex() -> {
                val binding = FileListBinding.inflate(inflater, parent, false)
                FileListViewHolder(
                    isMicroView,
                    binding,
                    onAddNewFileClicked,
                    onFileClicked,
                    onImageRemoved,
                )
            }
            AttachedFilesItem.LoadingAttachment::class.sealedSubclassIndex() -> {
                // Loading rows and document rows inflate the same DocumentItemBinding layout and
                // differ only in their holder.
                val binding = DocumentItemBinding.inflate(inflater, parent, false)
                LoadingViewHolder(binding)
            }
            AttachedFilesItem.DocumentAttachmentModel::class.sealedSubclassIndex() -> {
                val binding = DocumentItemBinding.inflate(inflater, parent, false)
                DocumentViewHolder(isMicroView, binding, onFileClicked, onDocumentRemoved)
            }
            else -> error("Unexpected viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: AttachedFilesItem) {
        // Dispatch is by holder type, and the item is cast to match. If a holder is paired with an
        // item of another subclass, the cast throws ClassCastException.
        when (holder) {
            is FileListViewHolder -> holder.bind(item as AttachedFilesItem.ListGroup)
            is LoadingViewHolder -> holder.bind(item as AttachedFilesItem.LoadingAttachment)
            is DocumentViewHolder -> holder.bind(item as AttachedFilesItem.DocumentAttachmentModel)
            else -> error("Unknown ViewHolder: ${holder.javaClass.simpleName}")
        }
    }
}
