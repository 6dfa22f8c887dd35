package app.random

/** Returns a [Random2] instance that uses the specified [seed] value to initialize it. */
public fun seededRandom(seed: Int): Random2 {
    // The second seed is the sign of seed spread over all bits: 5 gives (5, 0), -5 gives (-5, -1).
    return XorWowRandom(seed, seed shr Int.SIZE_BITS - 1)
}

/** Default exception message for "wrong range" with given range bounds. */
internal fun emptyRangeMessage(from: Any, until: Any): String = "Random range is empty: [$from, $until)."

/** Checks that range [from]..[until) is not empty and throws [IllegalArgumentException] otherwise. */
internal fun checkRange(from: Int, until: Int) {
    // Empty and reversed ranges are rejected, e.g. (3, 3) or (4, 2).
    require(until > from) { emptyRangeMessage(from, until) }
}

/** Returns the index of the highest one bit of [value]. */
internal fun floorLog2(value: Int): Int {
    // E.g. 8 gives 3 and 12 gives 3; 0 gives -1.
    return Int.SIZE_BITS - 1 - Integer.numberOfLeadingZeros(value)
}

/** Returns the [bitCount] high bits of this [Int], moved to the low bits; the other bits are set to zero. */
internal fun Int.takeHighBits(bitCount: Int): Int =
    this.ushr(32 - bitCount) and (-bitCount).shr(31)
