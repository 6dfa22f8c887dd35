/*
 * A compound view that inflates its own layout and shows a point count on a SeekBar, labelled with
 * the two ends of a range and the current value.
 */
package me.ondoc.patient.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import app.extensions.getLayoutInflater
import patient.R
import app.viewfinder.viewView

@SuppressLint("SetTextI18n")
class PointsProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progress: SeekBar by viewView(R.id.ppv_points_progress)
    private val startPoints: TextView by viewView(R.id.ppv_points_start)
    private val middlePoints: TextView by viewView(R.id.ppv_points_middle)
    private val endPoints: TextView by viewView(R.id.ppv_points_end)

    init {
        context.getLayoutInflater().inflate(R.layout.partial_points_progress_view, this)
    }

    /**
     * The labels show the range ends and points as given, and points is not clamped into the
     * range.
     */
    fun setPoints(points: Int, range: IntRange) {
        startPoints.text = "${range.first}"
        endPoints.text = "${range.last}"
        middlePoints.text = "$points"

        // Percentage of the range width
        val progress = points * 100 / (range.last - range.first)
        this.progress.progress = progress
    }
}
