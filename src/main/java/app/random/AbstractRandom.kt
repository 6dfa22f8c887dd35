/*
 * Subclasses supply a java.util.Random through impl, and every call reads impl afresh, so a getter
 * may return a different instance on each call.
 */
package app.random

import java.util.Random

/**
 * Implements [Random2] by delegating to a [Random] instance.
 */
internal abstract class AbstractPlatformRandom : Random2() {
    /**
     * Keeps the top bitCount bits of one nextInt, so a bitCount of 3 yields a value from 0 to 7.
     */
    override fun nextBits(bitCount: Int): Int =
            impl.nextInt().takeHighBits(bitCount)

    override fun nextInt(): Int =
            impl.nextInt()

    override fun nextInt(until: Int): Int =
            impl.nextInt(until)

    override fun nextLong(): Long =
            impl.nextLong()

    abstract val impl: Random
}
