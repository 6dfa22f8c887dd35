/*
 * Top-level extension functions that let callers use the sign and rounding helpers without
 * entering RoundingMath's scope, each forwarding inside with(RoundingMath).
 */
package app.math

inline fun Int.signInt() = with(RoundingMath) {
    signInt()
}

inline fun Long.signLong() = with(RoundingMath) {
    signLong()
}

inline fun Double.roundDoubleToInt() = with(RoundingMath) {
    roundDoubleToInt()
}

inline fun Float.roundFloatToInt() = with(RoundingMath) {
    roundFloatToInt()
}

inline fun Float.roundFloatToLong() = with(RoundingMath) {
    roundFloatToLong()
}
