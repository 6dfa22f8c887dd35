/*
 * Gives each thread its own java.util.Random, created the first time that thread reads it, and
 * serves it as impl.
 */
package app.random

import java.util.Random

internal class ThreadLocalRandomImpl : AbstractPlatformRandom() {
    class RandomThreadLocal : ThreadLocal<Random>() {
        public override fun initialValue(): Random = Random()
    }
    
    private val threadRandom: RandomThreadLocal = RandomThreadLocal()

    override val impl: Random
        get() = threadRandom.get()
}
