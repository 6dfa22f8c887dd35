/*
 * Binds a specialization row: it sets the name, a click with a shared-element transition, and an
 * icon loaded through Coil with SVG support. The caller owns a drawable cache keyed by icon path
 * and shares it with this holder. The listener reads that cache when loading starts, so a known
 * icon can show at once in place of the placeholder.
 */
package app.doctors

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.navigation8.SharedElement
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import doctorsearch.vm.DoctorListItem.SpecializationItem
import screen.navigation.setItemTransitionClickListener
import specializations.ImageSizes
import ui.singletons.SpecializationItemBinding

internal class SpecializationViewHolder(
    private val binding: SpecializationItemBinding,
    private val drawablesCache: MutableMap<String, Drawable>,
    private val onSpecializationClicked: (SpecializationItem, SharedElement) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * Each holder builds its own image loader, with an SVG decoder added so that vector icon files
   * can be decoded.
   */
  private val imageLoader = ImageLoader.Builder(binding.root.context).components {
    add(SvgDecoder.Factory())
  }.build()

  fun bind(item: SpecializationItem) {
    binding.root.setItemTransitionClickListener(this, item) {
      onSpecializationClicked(item, it)
    }

    // The lambda given here writes the loaded drawable into the shared cache under the item's
    // iconPath.
    binding.image.loadImage(item, imageLoader) { drawable ->
      drawablesCache[item.iconPath] = drawable
    }
    binding.name.text = item.name
  }

  fun ImageView.loadImage(
      item: SpecializationItem,
      imageLoader: ImageLoader,
      onSuccess: (Drawable) -> Unit
  ): Disposable {
    // The size depends on the alias and the dental flag. The same value is the width and the
    // height.
    val size = ImageSizes.getSize(item.alias, item.isDental, false)
    // The request is square, loads from iconPath and draws into the listener. The load runs
    // asynchronously, and enqueue returns its Disposable.
    return imageLoader.enqueue(
        ImageRequest.Builder(context)
            .size(size, size)
            .data(item.iconPath)
            .target(SpecializationImageListener(this, item, onSuccess))
            .build()
    )
  }

  /**
   * This class is inner so onStart can reach the holder's drawablesCache.
   */
  private inner class SpecializationImageListener(
      imageView: ImageView,
      private val item: SpecializationItem,
      val onSuccess: (Drawable) -> Unit,
  ) : ImageViewTarget(imageView) {

    // Shows the cached icon while loading, if there is one.
    override fun onStart(placeholder: Drawable?) {
      // The lookup uses the same iconPath key that the bind lambda writes to.
      val drawable = drawablesCache[item.iconPath]

      if (drawable != null) {
        super.onStart(drawable)
      } else {
        super.onStart(placeholder)
      }
    }

    override fun onSuccess(result: Drawable) {
      // The parent class puts the result into the ImageView.
      super.onSuccess(result)
      onSuccess(result)
    }
  }
}
