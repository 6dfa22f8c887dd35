/*
 * A ViewPager whose height follows its tallest child instead of the height its parent offers.
 */
package me.ondoc.patient.ui.screens.clinics.profile

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class CampaignViewPager (context: Context, attrs: AttributeSet?): ViewPager(context, attrs) {

    /**
     * Each child is measured with an unspecified height to get its natural size, so children of
     * 120 and 200 pixels fix the pager at exactly 200. With no children, or only zero heights, the
     * parent's spec is passed on unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val h = child.measuredHeight
            if (h > height) height =
                h
        }
        if (height != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
