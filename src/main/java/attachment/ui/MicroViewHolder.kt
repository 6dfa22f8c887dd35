/*
 * Gives an image list item's thumbnail the same micro size and rounded foreground as
 * ImageViewHolder. It has no bind method and keeps no binding reference, so nothing here sets the
 * thumbnail's content.
 */
package attachment.ui

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import databinding.ImageListItemBinding
import upload.UploadDrawableIds
import uikit.DimenIds

class MicroViewHolder(
    isMicroView: Boolean,
    binding: ImageListItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Outside micro mode the layout's own size and foreground stay unchanged.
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
}
