/*
 * A ViewPager that catches IllegalArgumentException thrown by the base class while intercepting
 * touches and logs it through Logger2, so the error does not leave the touch dispatch.
 */
package app.photo.view

import android.content.Context
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import app.logging.Logger2
import app.logging.Loggable

class SafeViewPager(context: Context) : ViewPager(context), Loggable {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            Logger2.error(loggerTag, e, "")

            // swallow the error and do not intercept the event
            false
        }
    }

}
