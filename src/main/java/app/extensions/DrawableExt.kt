/*
 * Tints drawables from a color resource, either with a colour filter on the drawable itself or on
 * the wrapper DrawableCompat returns.
 */
package app.extensions

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.applyTint(
  context: Context,
  @ColorRes tintResId: Int
) {
  val color = context.getColorCompat(tintResId)
  // SRC_IN keeps the drawable's shape and replaces its colours.
  setColorFilter(color, PorterDuff.Mode.SRC_IN)
}

fun Drawable.getTintedDrawable(
  context: Context,
  @ColorRes tintResId: Int
): Drawable {
  return DrawableCompat.wrap(this).also {
    val color = context.getColorCompat(tintResId)
    DrawableCompat.setTint(it, color)
  }
}
