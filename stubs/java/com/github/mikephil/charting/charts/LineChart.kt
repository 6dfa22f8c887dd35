// Stands in for MPAndroidChart's LineChart (not served): draws each data set as a polyline scaled
// to the view.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.data.LineData

open class LineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Assigning data does not recompute the ranges, unlike MPAndroidChart's setData, which calls
     * notifyDataSetChanged itself; until notifyDataSetChanged runs here, lines are scaled to 0..1.
     */
    var data: LineData? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private var minX = 0f
    private var maxX = 1f
    private var minY = 0f
    private var maxY = 1f

    /** Recomputes the ranges from [data]. */
    fun notifyDataSetChanged() {
        val entries = data?.dataSets.orEmpty().flatMap { it.values }
        if (entries.isEmpty()) return
        minX = entries.minOf { it.x }
        maxX = entries.maxOf { it.x }.let { if (it == minX) minX + 1 else it }
        minY = entries.minOf { it.y }
        maxY = entries.maxOf { it.y }.let { if (it == minY) minY + 1 else it }
    }

    override fun onDraw(canvas: Canvas) {
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        data?.dataSets.orEmpty().forEach { set ->
            paint.color = set.color
            set.values.zipWithNext { a, b ->
                canvas.drawLine(
                    paddingLeft + (a.x - minX) / (maxX - minX) * w, paddingTop + (maxY - a.y) / (maxY - minY) * h,
                    paddingLeft + (b.x - minX) / (maxX - minX) * w, paddingTop + (maxY - b.y) / (maxY - minY) * h,
                    paint,
                )
            }
        }
    }
}
