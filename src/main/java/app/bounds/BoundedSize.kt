/*
 * Holds pixel bounds for width and height, read from styled XML attributes when any are given, and
 * clamps a proposed size into them. The defaults Int.MIN_VALUE and Int.MAX_VALUE leave both ranges
 * open, so the clamp methods return their input unchanged until a bound is set. The setters ignore
 * zero and negative values.
 */
package app.bounds

import android.content.Context
import android.util.AttributeSet
import app.res.StyleableIds

class BoundedSize(context: Context, attrs: AttributeSet?) {
  @JvmField var minWidth = Int.MIN_VALUE
  @JvmField var minHeight = Int.MIN_VALUE
  @JvmField var maxWidth = Int.MAX_VALUE
  @JvmField var maxHeight = Int.MAX_VALUE

  init {
    if (attrs != null) {
      val array = context.obtainStyledAttributes(attrs, StyleableIds.BoundedView)

      minWidth =
          array.getDimensionPixelOffset(StyleableIds.BoundedView_boundedMinWidth, minWidth)
      minHeight =
          array.getDimensionPixelOffset(StyleableIds.BoundedView_boundedMinHeight, minHeight)

      maxWidth =
          array.getDimensionPixelOffset(StyleableIds.BoundedView_boundedMaxWidth, maxWidth)
      maxHeight =
          array.getDimensionPixelOffset(StyleableIds.BoundedView_boundedMaxHeight, maxHeight)

      array.recycle()
    }
  }

  fun setMinWidth(pixels: Int) {
    if (pixels > 0) minWidth = pixels
  }

  fun setMinHeight(pixels: Int) {
    if (pixels > 0) minHeight = pixels
  }

  fun setMaxWidth(pixels: Int) {
    if (pixels > 0) maxWidth = pixels
  }

  fun setMaxHeight(pixels: Int) {
    if (pixels > 0) maxHeight = pixels
  }

  /**
   * Min is checked before max, so with minWidth 100 and maxWidth 50, width 80 gives 100 and width
   * 120 gives 50.
   */
  fun clampWidth(width: Int): Int {
    return when {
      width < minWidth -> minWidth
      width > maxWidth -> maxWidth
      else -> width
    }
  }

  fun clampHeight(height: Int): Int {
    return when {
      height < minHeight -> minHeight
      height > maxHeight -> maxHeight
      else -> height
    }
  }
}
