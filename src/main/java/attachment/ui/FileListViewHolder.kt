/*
 * Holder for a ListGroup row. It builds one nested ImageAttachmentsAdapter per holder from the
 * callbacks it receives and attaches it to the files RecyclerView. Each bind submits the group's
 * items to that adapter.
 */
package attachment.ui

import androidx.recyclerview.widget.RecyclerView
import attachments.AttachedFile
import attachments.AttachedFilesItem
import attachments.FileAttachment
import databinding.FileListBinding

internal class FileListViewHolder(
    isMicroView: Boolean,
    binding: FileListBinding,
    onAddNewFileClicked: () -> Unit,
    onFileClicked: (FileAttachment) -> Unit,
    onImageRemoved: (AttachedFile.FileItemAction) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val filesView = binding.files
    private val filesAdapter = ImageAttachmentsAdapter(
        isMicroView,
        onAddNewFileClicked,
        onFileClicked,
        onImageRemoved,
    )

    init {
        // In micro view only the top padding changes, to margin_half. The left, right and bottom
        // padding keep their layout values.
        if (isMicroView) {
            val iconMargin =
                filesView.resources.getDimensionPixelOffset(uikit.R.dimen.margin_half)
            filesView.setPadding(
                filesView.paddingLeft,
                iconMargin,
                filesView.paddingRight,
                filesView.paddingBottom
            )
        }

        filesView.run {
            adapter = filesAdapter
        }
    }

    fun bind(model: AttachedFilesItem.ListGroup) {
        // The same nested adapter is reused across binds, so a recycled holder shows the new
        // group's list.
        filesAdapter.submitList(model.items)
    }
}
