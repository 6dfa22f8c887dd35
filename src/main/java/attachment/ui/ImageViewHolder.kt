/*
 * Shows one attached image as a thumbnail in a list and forwards taps to callbacks. In micro mode
 * the constructor shrinks the thumbnail and lays a rounded drawable over it. The flag is kept as a
 * field because bind uses it again to pick the corner radius. bind makes only the thumbnail
 * clickable, shows the delete icon and its removal callback only for deletable items, and loads
 * the image from the item's URL with a stub drawable as fallback.
 */
package attachment.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import app.res.DrawableIds
import app.ui.image.loadImageWithCorners
import androidx.recyclerview.widget.RecyclerView
import databinding.DocumentItemBinding2
import upload.UploadDrawableIds
import uikit.DimenIds
import attachments.AttachedFile
import attachments.FileAttachment

class ImageViewHolder(
    private val isMicroView: Boolean,
    private val binding: DocumentItemBinding2,
    private val onFileClicked: (FileAttachment) -> Unit,
    private val onImageRemoved: (AttachedFile.FileItemAction) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Micro view uses a smaller thumbnail with a rounded foreground
        if (isMicroView) {
            binding.ivThumb.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                width =
                    binding.root.resources.getDimensionPixelOffset(DimenIds.uikit_upload_image_micro_size)
                height =
                    binding.root.resources.getDimensionPixelOffset(DimenIds.uikit_upload_image_micro_size)
            }
            binding.ivThumb.foreground =
                ContextCompat.getDrawable(binding.root.context, UploadDrawableIds.bg_documents_rounded_micro)
        }
    }

    fun bind(item: AttachedFile.FileItemAction) {
        with(binding) {

            ivThumb.setOnClickListener { onFileClicked.invoke(item) }

            // Visibility is set in both branches so a reused holder does not keep the icon from a
            // previous item.
            if (item.isDeletable){
                ivDeleteFile.setOnClickListener { onImageRemoved.invoke(item) }
                ivDeleteFile.visibility = View.VISIBLE
            } else {
                ivDeleteFile.visibility = View.GONE
            }

            ivThumb.loadImageWithCorners(
                uri = item.imageUrl,
                fallbackImageResId = DrawableIds.image_stub,
                cornersRadius = if (isMicroView) DimenIds.uikit_upload_image_micro_radius else DimenIds.uikit_button_radius
            )
        }
    }
}
