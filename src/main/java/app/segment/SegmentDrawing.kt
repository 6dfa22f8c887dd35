/*
 * Builds the rectangles and paints for drawing one segment of a SegmentedProgressBar, and resolves
 * theme color attributes. Each segment first gets a full-width fill, in the selected color only
 * when ANIMATED. An ANIMATING segment then gets a partial selected fill, and last comes a stroke
 * outline when strokes apply. The two returned lists are paired by index in drawing order.
 */
package app.segment

import android.content.Context
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue
import pt.tornelas.segmentedprogressbar.SegmentedProgressBar

fun SegmentedProgressBar.createSegmentDrawables(segment: Segment, segmentIndex: Int): Pair<MutableList<RectF>, MutableList<Paint>> {

    val rects = mutableListOf<RectF>()

    val paints = mutableListOf<Paint>()

    val segmentWidth = getSegmentWidth()
    // Segments sit side by side with a margin between them; index 2, width 100 and margin 10 give
    // left 220 and right 320.
    val leftOffset = segmentIndex * segmentWidth + segmentIndex * getMargin()
    val rightOffset = leftOffset + segmentWidth

    val strokeWidth = if (getStrokeApplicable().not()) {
        0f
    } else {
        getSegmentStrokeWidth()
    }

    // Full-width rects are inset by the stroke width on each side.
    val strokePadding = strokeWidth

    val background = Paint().apply {
        style = Paint.Style.FILL
        color = getSegmentBackgroundColor()
    }

    val selectedBackground = Paint().apply {
        style = Paint.Style.FILL
        color = getSegmentSelectedBackgroundColor()
    }

    val stroke = Paint().apply {
        // The outline uses the selected stroke color for every state except IDLE.
        color = if (segment.state == Segment.SegmentState.IDLE) {
            getSegmentStrokeColor()
        } else {
            getSegmentSelectedStrokeColor()
        }

        style = Paint.Style.STROKE
        setStrokeWidth(strokeWidth)
    }

    when (segment.state) {
        Segment.SegmentState.IDLE, Segment.SegmentState.ANIMATING -> {
            rects.add(
                    RectF(
                            leftOffset + strokePadding,
                            getHeight().toFloat() - strokePadding,
                            rightOffset - strokePadding,
                            strokePadding
                    )
            )

            paints.add(background)
        }

        Segment.SegmentState.ANIMATED -> {
            rects.add(
                    RectF(
                            leftOffset + strokePadding,
                            getHeight().toFloat() - strokePadding,
                            rightOffset - strokePadding,
                            strokePadding
                    )
            )

            paints.add(selectedBackground)
        }
    }

    if (segment.state == Segment.SegmentState.ANIMATING) {

        // The right edge grows with progress and is not inset; with fraction 0.5, width 100 and
        // left 220, it sits at 270.
        rects.add(
                RectF(
                        leftOffset + strokePadding,
                        getHeight().toFloat() - strokePadding,
                        (segment.fraction * segmentWidth) + leftOffset,
                        strokePadding
                )
        )

        paints.add(selectedBackground)
    }

    // A disabled stroke gives width 0, so no outline rect is added.
    if (strokeWidth > 0) {
        rects.add(
                RectF(
                        leftOffset + strokePadding,
                        getHeight().toFloat() - strokePadding,
                        rightOffset - strokePadding,
                        strokePadding
                )
        )

        paints.add(stroke)
    }

    return Pair(rects, paints)
}

fun Context.resolveThemeColor(attributeColor: Int): Int {
    val typedValue = TypedValue()

    val theme = theme
    // Passing true resolves references, so typedValue.data holds the final color value.
    theme.resolveAttribute(attributeColor, typedValue, true)
    return typedValue.data
}
