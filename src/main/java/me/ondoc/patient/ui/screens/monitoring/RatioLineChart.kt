/*
 * A line chart that can be held to a fixed aspect ratio. The chart first measures itself normally.
 * If the helper has a ratio, the helper's width and height replace the measured size. setRatio and
 * setRatioSide update the helper, then request a layout and a redraw so the new shape takes
 * effect.
 */
package me.ondoc.patient.ui.screens.monitoring

import android.content.Context
import android.util.AttributeSet
import app.logging.Loggable
import app.ui.ratio.RatioViewHelper
import com.github.mikephil.charting.charts.LineChart

class RatioLineChart(
    context: Context,
    attrs: AttributeSet?
) : LineChart(context, attrs), Loggable {

    private val ratioViewHelper = RatioViewHelper(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (ratioViewHelper.hasRatio()) {
            // Starts from the size the chart measured, so the helper changes only the side it is
            // set to adjust.
            val bounds = ratioViewHelper.measure(measuredWidth, measuredHeight)
            setMeasuredDimension(bounds.first, bounds.second)
        }
    }

    fun setRatio(ratio: Float) {
        ratioViewHelper.setRatio(ratio)
        requestLayout()
        invalidate()
    }

    @Suppress("unused")
    fun setRatioSide(side: Int) {
        ratioViewHelper.setRatioSide(side)
        requestLayout()
        invalidate()
    }
}
