/*
 * Reads the pixel heights of the system status bar and of the theme's action bar; each returns 0
 * when the value cannot be found.
 */
package app.ui.utils

import android.content.Context
import android.content.res.TypedArray

fun getStatusBarHeight(context: Context) = getResourceDimension(context, "status_bar_height", "dimen", "android")

fun getActionBarSize(context: Context) : Int {
    val attrs = intArrayOf(androidx.appcompat.R.attr.actionBarSize)
    val array: TypedArray = context.theme.obtainStyledAttributes(attrs)
    val dimensionPixelSize = array.getDimensionPixelSize(0, 0)
    // The size is read before recycling because a TypedArray must not be used after recycle.
    array.recycle()
    return dimensionPixelSize
}

private fun getResourceDimension(context: Context, name: String, defType: String, defPackage: String): Int {
    val applicationContext = context.applicationContext
    var result = 0
    // getIdentifier returns 0 when no such resource exists, which leaves result at 0.
    val resourceId = applicationContext.resources.getIdentifier(name, defType, defPackage)
    if (resourceId > 0) {
        result = applicationContext.resources.getDimensionPixelSize(resourceId)
    }
    return result
}
