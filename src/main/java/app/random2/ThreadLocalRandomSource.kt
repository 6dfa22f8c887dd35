/*
 * Random source backed by the calling thread's ThreadLocalRandom, looked up again on every call.
 */
package app.random2

import app.random.AbstractRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : AbstractRandom() {

    override val impl: Random
        get() = ThreadLocalRandom.current()

    override fun nextInt2(from: Int, until: Int): Int {
        // Returns a value from from inclusive to until exclusive; throws if from is not below
        // until.
        return ThreadLocalRandom.current().nextInt(from, until)
    }
}
