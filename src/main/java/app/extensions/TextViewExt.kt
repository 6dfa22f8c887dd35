/*
 * Tints a TextView's compound drawables one side at a time, reading the slot from
 * compoundDrawables (0 left, 1 top, 2 right, 3 bottom) and storing the tinted result through the
 * bottom, start, end or top setter.
 */
package app.extensions

import android.widget.TextView
import androidx.annotation.ColorRes
import app.ui.ext.setBottomDrawable
import app.ui.ext.setEndDrawable
import app.ui.ext.setStartDrawable
import app.ui.ext.setTopDrawable

fun TextView.tintBottomDrawable(@ColorRes tintResId: Int) {
  // An empty slot yields null, which is still passed on to the setter.
  compoundDrawables[3]?.let { drawable ->
    drawable.getTintedDrawable(context, tintResId)
  }.let { tintedDrawable ->
    setBottomDrawable(tintedDrawable)
  }
}

fun TextView.tintLeftDrawable(@ColorRes tintResId: Int) {
  // Reads the absolute left slot and hands the result to setStartDrawable.
  compoundDrawables[0]?.let { drawable ->
    drawable.getTintedDrawable(context, tintResId)
  }.let { tintedDrawable ->
    setStartDrawable(tintedDrawable)
  }
}

fun TextView.tintRightDrawable(@ColorRes tintResId: Int) {
  compoundDrawables[2]?.let { drawable ->
    drawable.getTintedDrawable(context, tintResId)
  }.let { tintedDrawable ->
    setEndDrawable(tintedDrawable)
  }
}

fun TextView.tintTopDrawable(@ColorRes tintResId: Int) {
  compoundDrawables[1]?.let { drawable ->
    drawable.getTintedDrawable(context, tintResId)
  }.let { tintedDrawable ->
    setTopDrawable(tintedDrawable)
  }
}

fun TextView.tintAllDrawables(@ColorRes tintResId: Int) {
  tintLeftDrawable(tintResId)
  tintTopDrawable(tintResId)
  tintRightDrawable(tintResId)
  tintBottomDrawable(tintResId)
}
