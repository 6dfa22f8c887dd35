/*
 * Displays one attached document in a list row and turns taps into callbacks. The constructor
 * adjusts the layout once: in micro mode it shrinks the type icon and adds a top margin, and in
 * every mode it hides the progress indicator. bind fills the row for each item: the whole row
 * reports the item as the clicked file, the delete icon reports it for removal only when it is
 * deletable, and the icon follows the extension.
 */
package attachment.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.res.DrawableIds
import databinding.DocumentItemBinding
import uikit.DimenIds
import attachments.AttachedFilesItem
import attachments.FileAttachment
import androidx.recyclerview.widget.RecyclerView

class DocumentViewHolder(
    isMicroView: Boolean,
    private val binding: DocumentItemBinding,
    private val onFileClicked: (FileAttachment) -> Unit,
    private val onDocumentRemoved: (AttachedFilesItem.DocumentAttachmentModel) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Micro view uses a smaller file type icon with a top margin
        if (isMicroView) {
            binding.ivFileType.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin =
                    binding.root.resources.getDimensionPixelOffset(DimenIds.margin_half)
                width =
                    binding.root.resources.getDimensionPixelOffset(DimenIds.uikit_upload_document_micro_size)
                height =
                    binding.root.resources.getDimensionPixelOffset(DimenIds.uikit_upload_document_micro_size)
            }
        }

        with(binding) {
            // INVISIBLE keeps the indicator's space, and nothing in this class shows it again.
            progress.visibility = View.INVISIBLE
        }
    }

    fun bind(item: AttachedFilesItem.DocumentAttachmentModel) {
        binding.root.setOnClickListener { onFileClicked.invoke(item) }

        if (item.isDeletable){
            binding.ivDeleteFile.setOnClickListener { onDocumentRemoved.invoke(item) }
            binding.ivDeleteFile.visibility = View.VISIBLE
        } else {
            binding.ivDeleteFile.visibility = View.GONE
        }

        binding.tvFileName.text = item.name

        // Matching is exact, so "PDF" or "docx" get the link icon like any other extension.
        val iconId = when (item.extension) {
            "xls" -> DrawableIds.ic_file_xls
            "doc" -> DrawableIds.ic_file_doc
            "pdf" -> DrawableIds.ic_file_pdf
            else -> DrawableIds.ic_file_link
        }

        binding.ivFileType.setImageResource(iconId)
    }
}
