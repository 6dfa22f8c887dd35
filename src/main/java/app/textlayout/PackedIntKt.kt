/*
 * Splits a packed Long into its high and low 32-bit Ints; pack returns its input unchanged.
 */
package app.textlayout

internal fun pack(packedValue: Long): Long {
    return packedValue
}

internal fun unpackLow(l: Long): Int {
    return (l and 0xFFFFFFFFL).toInt()
}

internal fun unpackHigh(l: Long): Int {
    return (l shr 32).toInt()
}
