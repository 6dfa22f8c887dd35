/*
 * Adds spans to an Editable over a range and returns the same Editable, so calls can be chained: a
 * light or a regular typeface taken from FontUtils, or a strikethrough. The typeface helpers need
 * FontUtils.load to have run first.
 */
package app.ui.utils

import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.text.style.StrikethroughSpan

/**
 * The defaults cover the whole text, e.g. on "abc" the span runs from 0 to 3.
 */
fun Editable.applyLightTypefaceToRange(start: Int = 0, end: Int = length) : Editable =
        applyLightTypeface(this, start, end)

fun applyLightTypeface(editable: Editable, start: Int, end: Int) : Editable =
        applyTypeface(editable, FontUtils.getLight(), start, end)

fun Editable.applyRegularTypefaceToRange(start: Int = 0, end: Int = length) : Editable =
        applyRegularTypeface(this, start, end)

fun applyRegularTypeface(editable: Editable, start: Int, end: Int) : Editable =
        applyTypeface(editable, FontUtils.getRegular(), start, end)

fun Editable.applyStrikethroughToRange(start: Int = 0, end: Int = length) : Editable =
        applyStrikethrough(this, start, end)

fun applyStrikethrough(editable: Editable, start: Int, end: Int) : Editable {
    // setSpan throws if start is greater than end or if either goes past the text length.
    editable.setSpan(
            StrikethroughSpan(),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return editable
}

fun applyTypeface(editable: Editable, typeface: Typeface, start: Int, end: Int) : Editable {
    // Each call adds a new span next to any already on the range; with EXCLUSIVE_EXCLUSIVE, text
    // typed at either edge does not take the span.
    editable.setSpan(
            CustomTypefaceSpan(typeface),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return editable
}
