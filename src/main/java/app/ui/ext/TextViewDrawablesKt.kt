/*
 * Extensions that set or clear a TextView's compound drawables one side at a time. Each setter
 * reads the current left, top, right and bottom drawables, replaces only its own side, and
 * reapplies all four with intrinsic bounds, so the other sides survive; passing null clears that
 * side. The resource-id overloads resolve the drawable through the view's context first.
 */
package app.ui.ext

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat.getDrawable

fun TextView.clearCompoundDrawables() {
    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
}

fun TextView.setBottomDrawable(drawable: Drawable?) {
    val (start, top, end, _) = compoundDrawables
    setCompoundDrawablesWithIntrinsicBounds(start, top, end, drawable)
}

fun TextView.setStartDrawable(@DrawableRes resId: Int) {
    val drawable = getDrawable(context, resId)
    setStartDrawable(drawable)
}

fun TextView.setStartDrawable(drawable: Drawable?) {
    val (_, top, end, bottom) = compoundDrawables
    setCompoundDrawablesWithIntrinsicBounds(drawable, top, end, bottom)
}

fun TextView.setEndDrawable(@DrawableRes resId: Int) {
    val drawable = getDrawable(context, resId)
    setEndDrawable(drawable)
}

fun TextView.setEndDrawable(drawable: Drawable?) {
    val (start, top, _, bottom) = compoundDrawables
    setCompoundDrawablesWithIntrinsicBounds(start, top, drawable, bottom)
}

fun TextView.setTopDrawable(drawable: Drawable?) {
    val (start, _, end, bottom) = compoundDrawables
    setCompoundDrawablesWithIntrinsicBounds(start, drawable, end, bottom)
}
