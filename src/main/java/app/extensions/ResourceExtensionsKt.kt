/*
 * Shortcuts for looking up colours, colour state lists, dimensions, drawables and string arrays.
 * The Context versions call the Resources, ContextCompat or AppCompatResources API directly, and
 * the Fragment versions forward to them through the fragment's context. Fragment.resolveColor uses
 * requireContext, so it throws when the fragment has no context. The other Fragment helpers fall
 * back to 0, 0f or null instead.
 */
package app.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Context.getColorCompat(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

/** The colour value of a colour resource. */
fun Context.resolveColor(@ColorRes resId: Int): Int = getColorCompat(resId)

fun Fragment.resolveColor(@ColorRes resId: Int): Int = requireContext().getColorCompat(resId)

/**
 * Returns 0 when no context is attached; as an ARGB value, 0 is fully transparent black.
 */
fun Fragment.getColor(@ColorRes colorResId: Int) = context?.getColorCompat(colorResId) ?: 0

fun Context.getColorStateListCompat(@ColorRes resId: Int): ColorStateList {
    return AppCompatResources.getColorStateList(this, resId)
}

@Dimension
fun Context.getDimension(@DimenRes resId: Int): Float {
    return this.resources.getDimension(resId)
}

@Dimension
fun Fragment.getDimension(@DimenRes resId: Int): Float {
    // Returns 0f when the fragment has no context.
    return this.context?.getDimension(resId) ?: 0f
}

@Dimension
fun Context.getDimensionPixelOffset(@DimenRes resId: Int): Int {
    // The scaled value is truncated toward zero, so 10.7px becomes 10.
    return this.resources.getDimensionPixelOffset(resId)
}

@Dimension
fun Fragment.getDimensionPixelOffset(@DimenRes resId: Int): Int {
    return this.context?.getDimensionPixelOffset(resId) ?: 0
}

@Dimension
fun Context.getDimensionPixelSize(@DimenRes resId: Int): Int {
    // The scaled value is rounded, so 10.7px becomes 11, and a non-zero dimension never comes out
    // as 0.
    return this.resources.getDimensionPixelSize(resId)
}

@Dimension
fun Fragment.getDimensionPixelSize(@DimenRes resId: Int): Int {
    return this.context?.getDimensionPixelSize(resId) ?: 0
}

fun Context.getDrawableCompat(@DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(this, resId)

/**
 * Null when the fragment has no context or when the drawable lookup itself returns null.
 */
fun Fragment.getDrawable(@DrawableRes drawableResId: Int) = context?.getDrawableCompat(drawableResId)

fun Context.getStringArray(@ArrayRes resId: Int): Array<String> {
    return resources.getStringArray(resId)
}
