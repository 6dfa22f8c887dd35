package fileadapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.image.loadImage
import me.ondoc.patient.R

/**
 * A lane of images, each drawn from its [Image.uri]: a tap hands the image to [onImageClicked]; in an
 * editable lane a long tap hands it to [onRemoveClicked]. [onAddClicked] is the editable lane's add.
 */
class ImagesLaneAdapter(
    private val isEditable: Boolean,
    val onAddClicked: () -> Unit,
    private val onImageClicked: (Image) -> Unit,
    private val onRemoveClicked: (Image) -> Unit,
) : ListAdapter<ImagesLaneAdapter.Image, ImagesLaneAdapter.ImageHolder>(SameImage) {

    /** One image of the lane: its file id and where it loads from. */
    data class Image(val id: Long, val uri: String?)

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val size = (96 * parent.resources.displayMetrics.density).toInt()
        val imageView = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size).apply { marginStart = size / 6 }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ImageHolder(imageView)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val image = getItem(position)
        holder.imageView.loadImage(image.uri, R.drawable.image_stub)
        holder.imageView.setOnClickListener { onImageClicked(image) }
        holder.imageView.setOnLongClickListener {
            if (isEditable) onRemoveClicked(image)
            isEditable
        }
    }

    private object SameImage : DiffUtil.ItemCallback<Image>() {
        override fun areItemsTheSame(oldItem: Image, newItem: Image) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Image, newItem: Image) = oldItem == newItem
    }
}
