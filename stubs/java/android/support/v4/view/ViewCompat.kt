// The support library's ViewCompat as the swipe-refresh library (swipy 1.2.3, built against android.support, which
// this AndroidX build has no jetifier for) calls it: each member hands on to androidx.core's ViewCompat.
package android.support.v4.view

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

object ViewCompat {
    @JvmStatic fun canScrollVertically(view: View, direction: Int) = view.canScrollVertically(direction)
    @JvmStatic fun getScaleX(view: View) = view.scaleX
    @JvmStatic fun setScaleX(view: View, value: Float) { view.scaleX = value }
    @JvmStatic fun setScaleY(view: View, value: Float) { view.scaleY = value }
    @JvmStatic fun setElevation(view: View, value: Float) { view.elevation = value }
    @JvmStatic fun setLayerType(view: View, type: Int, paint: Paint?) = view.setLayerType(type, paint)
    @JvmStatic fun setChildrenDrawingOrderEnabled(group: ViewGroup, enabled: Boolean) =
        androidx.core.view.ViewCompat.setChildrenDrawingOrderEnabled(group, enabled)
}
