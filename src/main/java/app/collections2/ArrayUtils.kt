/*
 * Holds shared empty arrays, capacity rounding for growing backing arrays, a null-tolerant
 * equality check and binary searches over sorted int and long arrays. The searches and the size
 * helpers are independent of each other.
 */
package app.collections2

object ArrayUtils {
    val EMPTY_INTS = IntArray(0)
    val EMPTY_LONGS = LongArray(0)
    val EMPTY_OBJECTS = emptyArray<Any>()

    /**
     * Returns the smallest value (1 shl i) - 12 for i in 4..31 that is at least need, else need
     * itself; e.g. need 10 gives 20, since 16 - 12 = 4 is too small.
     */
    fun idealByteArraySize(need: Int): Int {
        for (i in 4..31) if (need <= (1 shl i) - 12) return (1 shl i) - 12
        return need
    }

    /**
     * Rounds in bytes and converts back; e.g. need 3 is 12 bytes, rounded to 20, giving 5 ints.
     */
    fun idealIntArraySize(need: Int): Int {
        return idealByteArraySize(need * 4) / 4
    }

    fun idealLongArraySize(need: Int): Int {
        return idealByteArraySize(need * 8) / 8
    }

    fun equals(a: Any?, b: Any?): Boolean {
        return a === b || a == b
    }

    /**
     * Searches only the first size elements, which must be sorted ascending. With duplicates any
     * matching index may be returned.
     */
    fun binarySearch(array: IntArray, size: Int, value: Int): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            // Infix ushr binds looser than +, so the sum is shifted unsigned and a sum past
            // Int.MAX_VALUE still halves correctly.
            val mid = lo + hi ushr 1
            val midVal = array[mid]
            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        // A miss returns -(insertion point) - 1; e.g. 4 in [1, 3, 5] ends with lo = 2 and returns
        // -3.
        return lo.inv()
    }

    fun binarySearch(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = lo + hi ushr 1
            val midVal = array[mid]
            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        return lo.inv()
    }
}
