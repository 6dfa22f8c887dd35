/*
 * Builds Size values, both from a packed Long with Int.MIN_VALUE for an unbounded side, and from
 * x() and w() only when both pass DimensionCheck, otherwise null.
 */
package app.size2

import b3.SizeBits
import com.bumptech.glide.m_2
import w8.DimensionCheck
import w8.Size

// Int.MIN_VALUE marks a dimension without a bound
fun Long.toSize(): Size =
    Size(
        if (SizeBits.hasBoundedWidth(this)) SizeBits.maxWidth(this) else Int.MIN_VALUE,
        if (SizeBits.hasBoundedHeight(this)) SizeBits.maxHeight(this) else Int.MIN_VALUE
    )

val m_2<out Any?>.hasValidSize: Boolean
    get() = DimensionCheck.isValidDimension(x()) && DimensionCheck.isValidDimension(w())

val m_2<out Any?>.sizeOrNull: Size?
    get() = if (hasValidSize) {
        Size(x(), w())
    } else {
        null
    }
