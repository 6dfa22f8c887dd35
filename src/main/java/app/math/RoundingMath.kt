/*
 * Object holding sign and rounding helpers written as member extensions, so they resolve only
 * inside its scope or through top-level wrappers; every rounding helper rejects NaN with
 * IllegalArgumentException.
 */
package app.math

object RoundingMath : RoundingBase() {
    inline fun Int.signInt() = if (this < 0) -1 else if (this > 0) 1 else 0

    inline fun Long.signLong() = if (this < 0) -1 else if (this > 0) 1 else 0

    inline fun Double.roundDoubleToInt(): Int {
        if (this.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        return when {
            // Math.round on a Double returns a Long, and toInt keeps only its low 32 bits, so
            // out-of-range values are clamped first: 3e9 yields Int.MAX_VALUE.
            this > Int.MAX_VALUE -> Int.MAX_VALUE
            this < Int.MIN_VALUE -> Int.MIN_VALUE
            else -> Math.round(this).toInt()
        }
    }

    inline fun Float.roundFloatToInt(): Int {
        if (this.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        return Math.round(this)
    }

    inline fun Double.roundDoubleToLong(): Long {
        if (this.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        return Math.round(this)
    }

    inline fun Float.roundFloatToLong() = this.toDouble().roundDoubleToLong()
}
