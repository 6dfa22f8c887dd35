package image.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * A target that shows drawables in an [ImageView].
 *
 * Uses [DrawableTarget] to handle drawables and animations.
 */
open class ImageViewTarget(
    override val view: ImageView,
) : DrawableTarget<ImageView>() {

    override fun getDrawable() = view.drawable

    override fun showDrawable(drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }

    /**
     * Targets are equal when they wrap the same ImageView, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is ImageViewTarget && view == other.view
    }

    override fun hashCode() = view.hashCode()
}
