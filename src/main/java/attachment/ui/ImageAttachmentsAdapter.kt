/*
 * Adapter for the nested list of AttachedFile entries. EmptyServiceEntry becomes an add-file tile,
 * MicroAttachment becomes a MicroViewHolder, and FileItemAction becomes an ImageViewHolder wired
 * to the click and remove callbacks. Only FileItemAction rows receive item data on bind. The other
 * two rows keep what they were given at creation.
 */
package attachment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import attachments.AttachedFile
import attachments.FileAttachment
import databinding.AddFileItemBinding
import databinding.DocumentItemBinding2
import databinding.ImageListItemBinding
import app.ui.common.BaseListAdapter

internal class ImageAttachmentsAdapter constructor(
    private val isMicroView: Boolean,
    private val onAddNewFileClicked: () -> Unit,
    private val onFileClicked: (FileAttachment) -> Unit,
    private val onImageRemoved: (AttachedFile.FileItemAction) -> Unit,
) : BaseListAdapter<AttachedFile, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Each branch builds its inflater from parent.context instead of using the inflater
        // parameter. An unknown viewType throws IllegalStateException.
        return when (viewType) {
            AttachedFile.EmptyServiceEntry::class.sealedSubclassIndex() -> {
                AddFileViewHolder(
                    AddFileItemBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false),
                    onAddNewFileClicked
                )
            }
            AttachedFile.MicroAttachment::class.sealedSubclassIndex() -> {
                MicroViewHolder(
                    isMicroView,
                    ImageListItemBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            AttachedFile.FileItemAction::class.sealedSubclassIndex() -> {
                ImageViewHolder(
                    isMicroView,
                    DocumentItemBinding2
                        .inflate(LayoutInflater.from(parent.context), parent, false),
                    onFileClicked,
                    onImageRemoved
                )
            }
            else -> error("Unexpected viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: AttachedFile) {
        when (item) {
            // EmptyServiceEntry is matched by equality, while the other cases match by type. Both
            // non-action rows return without binding anything.
            AttachedFile.EmptyServiceEntry -> return
            is AttachedFile.MicroAttachment -> return
            is AttachedFile.FileItemAction -> (holder as ImageViewHolder).bind(item)
        }
    }

}
