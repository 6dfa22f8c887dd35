/*
 * Keeps a view's aspect ratio. The ratio and the fixed side come from XML attributes and can be
 * changed later by the setters; measure keeps one measured side and derives the other from the
 * ratio.
 */
package app.ui.ratio

import android.content.Context
import android.util.AttributeSet
import app.res.StyleableIds

class RatioViewHelper(context: Context, attrs: AttributeSet?) {

  private var ratio = INVALID_RATIO
  private var ratioSide = RATIO_WIDTH_SIDE

  init {
    val a = attrs?.run {
      context.obtainStyledAttributes(this, StyleableIds.RatioView)
    }
    // Without attributes the defaults stay, meaning no ratio and width fixed.
    if (a != null) {
      ratio = a.getFloat(StyleableIds.RatioView_rv_ratio, INVALID_RATIO)
      ratioSide = a.getInt(StyleableIds.RatioView_rv_ratioSide, RATIO_WIDTH_SIDE)
      a.recycle()
    }
  }

  fun setRatio(ratio: Float) {
    this.ratio = ratio
  }

  fun setRatioSide(ratioSide: Int) {
    this.ratioSide = ratioSide
  }

  fun hasRatio() = ratio != INVALID_RATIO

  /**
   * Width side: height is width divided by ratio, so 300 at 1.5 gives 300 by 200. Any other side
   * value: width is height times ratio, so 200 at 1.5 gives 300 by 200. hasRatio is not checked
   * here.
   */
  fun measure(measuredWidth: Int, measuredHeight: Int): Pair<Int, Int> {
    return when (ratioSide) {
      RATIO_WIDTH_SIDE -> {
        val newWidth = measuredWidth
        val newHeight = (newWidth / ratio).toInt()
        newWidth to newHeight
      }
      else -> {
        val newHeight = measuredHeight
        val newWidth = (newHeight * ratio).toInt()
        newWidth to newHeight
      }
    }
  }

  companion object {
    private const val INVALID_RATIO = -1.0f
    private const val RATIO_WIDTH_SIDE = 0
  }
}
