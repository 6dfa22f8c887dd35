/*
 * Declares weight operations. Adding and updating take a made-at string and a Double value, and
 * fetching weights for a period emits an Int.
 */
package chat2

import io.reactivex.Flowable
import kotlin.Unit

interface WeightRepository2 {
    fun getWeights(withOffset: Boolean, period: String, periodStart: String): Flowable<Int>
    fun addWeight(madeAt: String, value: Double): Flowable<Unit>
    fun deleteWeight(weightId: Long): Flowable<Unit>
    fun updateWeight(weightId: Long, madeAt: String, value: Double): Flowable<Unit>
}
