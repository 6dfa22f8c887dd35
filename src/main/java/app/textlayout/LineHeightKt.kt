/*
 * Measures extra line padding and font metrics for text in a TextLayoutWrapper that may carry
 * LineHeightSpan spans. A padding pair travels as one Long, with top in the high 32 bits and
 * bottom in the low 32 bits. collectSpans gathers the spans and computeSpanPadding turns their
 * negative ascents and descents into padding. computeTextPadding compares the glyph bounds of the
 * first and last lines with the layout's ascent and descent. measureFontMetrics lays out a
 * zero-width space to get metrics for an empty last line. The internal functions are thin entry
 * points over these private ones.
 */
package app.textlayout

import android.graphics.Paint
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import kotlin.math.abs
import kotlin.math.max
import textstyle.LineHeightSpan

/**
 * The single shared LineHeightHelper that getHelper hands out.
 */
private val instance = LineHeightHelper()
/**
 * Packs to 0L. For example, packPadding(3, 5) gives 3 shl 32 or 5, and the mask on the bottom
 * value keeps a negative bottom from sign-extending into the top half.
 */
val ZERO_PADDING = packPadding(topPadding = 0, bottomPadding = 0)

// Top padding goes into the high 32 bits, bottom padding into the low 32 bits.
internal fun packPadding(topPadding: Int, bottomPadding: Int): Long =
    pack(bottomPadding.toLong() and 0xFFFFFFFFL or (topPadding.toLong() shl 32))

internal fun lineFontMetrics(
    textLayout: TextLayoutWrapper,
    paint: TextPaint,
    frameworkTextDir: TextDirectionHeuristic,
    spans: Array<LineHeightSpan>
): Paint.FontMetricsInt? = measureFontMetrics(
    textLayout,
    paint,
    frameworkTextDir,
    spans
)

internal fun computePadding(
    textLayout: TextLayoutWrapper,
    spans: Array<LineHeightSpan>
): Long = computeSpanPadding(
    textLayout,
    spans
)

/**
 * True when the layout has cut characters from this line for an ellipsis.
 */
internal fun hasEllipsis(layout: Layout, line: Int): Boolean = layout.getEllipsisCount(line) > 0

internal fun getLineHeightSpans(textLayout: TextLayoutWrapper) = collectSpans(textLayout)

internal fun getHelper(): LineHeightHelper = instance
internal fun getLinePadding(textLayout: TextLayoutWrapper): Long {
    return computeTextPadding(textLayout)
}

// Maps a text direction constant to the framework heuristic; unknown values fall back to FIRSTSTRONG_LTR.
internal fun getTextDirectionHeuristic(textDirectionHeuristic: Int): TextDirectionHeuristic =
    when (textDirectionHeuristic) {
        0 -> TextDirectionHeuristics.LTR
        1 -> TextDirectionHeuristics.RTL
        2 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
        3 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
        4 -> TextDirectionHeuristics.ANYRTL_LTR
        5 -> TextDirectionHeuristics.LOCALE
        else -> TextDirectionHeuristics.FIRSTSTRONG_LTR
    }

private fun measureFontMetrics(
    textLayout: TextLayoutWrapper,
    paint: TextPaint,
    frameworkTextDir: TextDirectionHeuristic,
    spans: Array<LineHeightSpan>
): Paint.FontMetricsInt? {
    // Measurement is needed only when the last line holds no characters (its start equals its end,
    // as after a trailing newline) and at least one span exists.
    val needsMeasurement = textLayout.layout().getLineStart(textLayout.lineCount() - 1) ==
        textLayout.layout().getLineEnd(textLayout.lineCount() - 1) && spans.isNotEmpty()

    return if (needsMeasurement) {
        // An empty last line is measured through a zero-width space carrying the last span.
        val text = SpannableString(Character.toString('\u200B'))
        // The last span found supplies the metrics for the empty line.
        val span = spans.last()
        text.setSpan(
            span.toSpan(
                0,
                text.length,
                if (textLayout.lineCount() - 1 == 0) {
                    // The span's first-line trim flag carries over only when the empty line is
                    // also the first line; for any later line the flag passed is false.
                    span.isTrimFirstLine
                } else {
                    span.isTrimFirstLine && false
                }
            ),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val attrs = CardSync.create(
            text,
            paint,
            Int.MAX_VALUE,
            0,
            text.length,
            frameworkTextDir,
            includePadding = textLayout.includePadding(),
            breakStrategy = textLayout.breakStrategy()
        )
        val metrics = Paint.FontMetricsInt().apply {
            ascent = attrs.getLineAscent(0)
            descent = attrs.getLineDescent(0)
            top = attrs.getLineTop(0)
            bottom = attrs.getLineBottom(0)
        }
        metrics
    } else {
        // null when the last line has text or there are no spans.
        null
    }
}

/**
 * Only negative ascent or descent values count, and the largest magnitude of each wins. For
 * example, ascents of -4 and -7 with a descent of 2 give top 7 and bottom 0.
 */
private fun computeSpanPadding(textLayout: TextLayoutWrapper, spans: Array<LineHeightSpan>): Long {
    var topPadding = 0
    var bottomPadding = 0
    for (span in spans) {
        if (span.ascent() < 0) {
            topPadding = max(topPadding, abs(span.ascent()))
        }
        if (span.descent() < 0) {
            bottomPadding = max(bottomPadding, abs(span.descent()))
        }
    }
    return if (topPadding == 0 && bottomPadding == 0) ZERO_PADDING else packPadding(
        topPadding,
        bottomPadding
    )
}

private fun collectSpans(textLayout: TextLayoutWrapper): Array<LineHeightSpan> = when {
    // Plain, unstyled text cannot hold spans, so it yields an empty array.
    textLayout.text() !is Spanned -> emptyArray()
    else -> {
        val spanned = textLayout.text() as Spanned
        val spans = spanned.getSpans(0, spanned.length, LineHeightSpan::class.java)
        if (spans.isEmpty()) emptyArray() else spans
    }
}

private fun computeTextPadding(textLayout: TextLayoutWrapper): Long {
    // No extra padding is computed when the layout already includes font padding or the text is
    // empty.
    return if (textLayout.includePadding() || textLayout.isEmpty()) {
        ZERO_PADDING
    } else {
        val textPaint: TextPaint = textLayout.layout().paint
        val text = textLayout.layout().text
        // The glyph bounds of the first line's characters, measured with the layout's own paint.
        val firstLineRect = TextBounds.bounds(
            textPaint,
            text,
            textLayout.layout().getLineStart(0),
            textLayout.layout().getLineEnd(0)
        )
        val ascent = textLayout.layout().getLineAscent(0)
        // Y grows downward, so a glyph top above the ascent is the more negative value. With
        // ascent -20 and glyph top -24, the top padding is 4; otherwise the layout's own
        // topPadding is used.
        val topPadding = if (firstLineRect.top < ascent) {
            ascent - firstLineRect.top
        } else {
            textLayout.layout().topPadding
        }
        // A single-line layout reuses the first line's bounds for the last line.
        val lastLineRect = if (textLayout.lineCount() != 1) {
            TextBounds.bounds(
                textPaint,
                text,
                textLayout.layout().getLineStart(textLayout.lineCount() - 1),
                textLayout.layout().getLineEnd(textLayout.lineCount() - 1)
            )
        } else {
            firstLineRect
        }
        val descent = textLayout.layout().getLineDescent(textLayout.lineCount() - 1)
        // With descent 5 and glyph bottom 8, the bottom padding is 3; otherwise the layout's own
        // bottomPadding is used.
        val bottomPadding = if (lastLineRect.bottom > descent) {
            lastLineRect.bottom - descent
        } else {
            textLayout.layout().bottomPadding
        }
        return if (topPadding == 0 && bottomPadding == 0) {
            ZERO_PADDING
        } else {
            packPadding(topPadding, bottomPadding)
        }
    }
}
