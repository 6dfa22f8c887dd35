/*
 * Small numeric helpers. One turns positive Longs negative and leaves zero and negatives
 * unchanged; the other prints whole Floats without a decimal part.
 */
package app.extensions

fun Long.toNegativeIfPositive(): Long {
    return if (this > 0) this * -1 else this
}

fun Float.toPlainString(): String {
    val intVal = this.toInt()
    // For example, 3.0f prints as "3" and 2.5f prints as "2.5".
    return if (this == intVal.toFloat()) {
        intVal.toString()
    } else {
        this.toString()
    }
}
