// The support library's MotionEventCompat as the swipe-refresh library (swipy 1.2.3, built against android.support)
// calls it: each member reads the MotionEvent as androidx.core's MotionEventCompat does.
package android.support.v4.view

import android.view.MotionEvent

object MotionEventCompat {
    @JvmStatic fun getActionMasked(event: MotionEvent) = event.actionMasked
    @JvmStatic fun getActionIndex(event: MotionEvent) = event.actionIndex
    @JvmStatic fun findPointerIndex(event: MotionEvent, pointerId: Int) = event.findPointerIndex(pointerId)
    @JvmStatic fun getPointerId(event: MotionEvent, pointerIndex: Int) = event.getPointerId(pointerIndex)
    @JvmStatic fun getY(event: MotionEvent, pointerIndex: Int) = event.getY(pointerIndex)
}
