/*
 * Declares paged loading of treatment plan ids, emitting pairs of Longs.
 */
package chat2

import io.reactivex.Flowable

interface TreatmentPlanPager {

    fun getPagedTreatmentPlanIds(totalOffset: Long, withOffset: Boolean, sortTypes: List<String>?): Flowable<Pair<Long, Long>>
}
