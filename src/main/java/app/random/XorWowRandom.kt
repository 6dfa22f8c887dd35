package app.random

import java.io.Serializable

/**
 * The XorWow pseudo-random number generator.
 *
 * [seed1] and [seed2] form the initial seed of generated sequence.
 */
internal class XorWowRandom(
    private var x: Int,
    private var y: Int,
    private var z: Int,
    private var w: Int,
    private var v: Int,
    private var addend: Int,
) : Random2(), Serializable {

    /**
     * z and w start at zero; v = seed1.inv() is -1 when seed1 is 0, so the state check below
     * always passes for this constructor.
     */
    constructor(seed1: Int, seed2: Int) :
            this(seed1, seed2, 0, 0, seed1.inv(), (seed1 shl 10) xor (seed2 ushr 4))

    /**
     * The first 64 outputs are discarded so that closely related seeds diverge before use.
     */
    init {
        // An all-zero xorshift state would stay zero forever.
        require((x or y or z or w or v) != 0) { "Initial state must have at least one non-zero element." }

        // Skip the first values of the sequence
        repeat(64) { nextInt() }
    }

    /**
     * Takes the high bits of one output.
     */
    override fun nextBits(bitCount: Int): Int = nextInt().takeHighBits(bitCount)

    override fun nextInt(): Int {
        var t = x
        t = t xor (t ushr 2)
        x = y
        y = z
        z = w
        val v0 = v
        w = v0
        v = (v0 xor (v0 shl 4)) xor (t xor (t shl 1))

        // addend grows by a fixed step and wraps on overflow; adding it to v gives the output.
        addend += 362437
        return v + addend
    }

    companion object
}
