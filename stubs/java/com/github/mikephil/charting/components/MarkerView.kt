// Stands in for MPAndroidChart's MarkerView (not served): a layout shown over a highlighted point.
package com.github.mikephil.charting.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context) {

    init {
        val content = LayoutInflater.from(context).inflate(layoutResource, this)
        content.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    open fun getOffset(): MPPointF = MPPointF(0f, 0f)

    /** Called with the highlighted entry; measures and lays the marker out for its new content. */
    open fun refreshContent(e: Entry, highlight: Highlight) {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        measure(spec, spec)
        layout(0, 0, measuredWidth, measuredHeight)
    }
}
