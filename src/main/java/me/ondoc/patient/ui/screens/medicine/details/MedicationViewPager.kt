/*
 * ViewPager that ignores all touch input, so pages change only when code selects them. Its height
 * matches the view passed to setCurrentView, and each call asks for a new layout.
 */
package me.ondoc.patient.ui.screens.medicine.details

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class MedicationViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    fun setCurrentView(currentView: View) {
        this.currentView = currentView
        requestLayout()
    }

    private var currentView: View? = null

    /**
     * Returning false from both touch handlers stops swipe paging and leaves events to the
     * children.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val currentView = currentView
        // With no current view, the pager keeps its normal measurement.
        if (currentView != null) {
            val widthSpc = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            // The view is measured with an unlimited height spec. The pager is then measured again
            // at exactly that height, so a 300px page gives a 300px pager.
            currentView.measure(widthMeasureSpec, widthSpc)
            val heightSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, currentView.measuredHeight),
                    MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, heightSpec)
        }
    }

}
