/*
 * A text span that sets one fixed Typeface on the paint both when measuring and when drawing, so
 * layout widths match the rendered font.
 */
package app.ui.utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
    fun applyTypeface(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateDrawState(tp: TextPaint) {
        applyTypeface(tp)
    }

    override fun updateMeasureState(tp: TextPaint) {
        applyTypeface(tp)
    }
}
