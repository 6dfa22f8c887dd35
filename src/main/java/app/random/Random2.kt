package app.random

import app.suppression.SecureRandomSource
import java.io.Serializable

/**
 * A pseudo-random number generator (PRNG).
 *
 * This class provides functions to generate pseudo-random numbers.
 *
 * To get an instance of this class use one of the following:
 * - [Default] for the default platform-specific random number generator
 * - [seededRandom] to use a seeded instance of random number generator
 */
public abstract class Random2 {

    /**
     * Returns an [Int] random number between zero (inclusive) and [until] (exclusive).
     */
    public open fun nextInt(until: Int): Int = nextInt(0, until)

    /**
     * Returns an [Int] random number between [from] (inclusive) and [until] (exclusive).
     */
    public open fun nextInt(from: Int, until: Int): Int {
        // Throws IllegalArgumentException when until <= from.
        checkRange(from, until)
        // May overflow: a range wider than Int.MAX_VALUE wraps to a negative n.
        val n = until - from

        // Positive n, or n == Int.MIN_VALUE (a range of exactly 2^31), is drawn directly; other
        // negative n means the range exceeds 2^31.
        if (n > 0 || n == Int.MIN_VALUE) {
            // n and -n keeps only the lowest set bit, e.g. 8 and -8 == 8; this also holds for
            // Int.MIN_VALUE.
            if ((n and -n) == n) { // n is a power of 2
                // For n == Int.MIN_VALUE this gives 31, so all 31 low bits are random.
                val bitCount = floorLog2(n)
                return from + nextBits(bitCount)
            }

            var v: Int
            do {
                // ushr(1) yields a non-negative 31-bit value.
                val bits = nextInt().ushr(1)
                v = bits % n
            } while (bits - v + (n - 1) < 0)

            return from + v
        } else {
            // The range covers more than half of all Ints, so each full draw lands inside with
            // probability above one half.
            while (true) {
                val rnd = nextInt()
                if (rnd in from..(until-1)) return rnd
            }
        }
    }

    /**
     * Returns a [Long] random number built from two [Int] random numbers.
     */
    public open fun nextLong(): Long = (nextInt().toLong() shl 32) + nextInt()

    /**
     * Returns an [Int] random number with a given number of the least significant bits of arbitrary value.
     * @param bitCount a number between 0 and 32 inclusively define number of least significant bits to generate.
     * @return an [Int] with bits [from 0 to [bitCount] - 1] may contain arbitrary value,
     *                 bits [from [bitCount] to 31] contain zeros.
     */
    public abstract fun nextBits(bitCount: Int): Int

    /**
     * Returns a [Int] random number between [Int.MIN_VALUE] (inclusive) and [Int.MAX_VALUE] (inclusive).
     */
    public abstract fun nextInt(): Int

    /**
     * The default instance of [Random2], which delegates to the platform random number generator.
     */
    companion object Default : Random2(), Serializable {

        /**
         * Created once when Default is initialized; every call on Default goes to this instance.
         */
        private val defaultImpl: Random2 = SecureRandomSource.instance.createRandom()

        /**
         * Serialization writes a marker whose readResolve returns Default, so deserializing never
         * yields a second Default.
         */
        private fun writeReplace(): Any = SerializedDefault

        private object SerializedDefault : Serializable {
            private fun readResolve(): Any = Default
        }

        override fun nextBits(bitCount: Int): Int =
            defaultImpl.nextBits(bitCount)

        override fun nextInt(): Int = defaultImpl.nextInt()

        override fun nextInt(until: Int): Int = defaultImpl.nextInt(until)

        override fun nextInt(from: Int, until: Int): Int  = defaultImpl.nextInt(from, until)

        override fun nextLong(): Long = defaultImpl.nextLong()
    }
}
