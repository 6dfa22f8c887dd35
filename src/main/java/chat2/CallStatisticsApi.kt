/*
 * Declares one reactive call that sends a clinic's call statistics.
 */
package chat2

import io.reactivex.Flowable
import kotlin.Unit

interface CallStatisticsApi {
    fun sendClinicCallStatistics(clinicId: Long): Flowable<Unit>
}
