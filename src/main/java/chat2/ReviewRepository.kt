/*
 * Declares how doctor and clinic reviews are sent, each as three integer marks, a recommendation
 * flag and an optional comment, with a Flowable of Unit as the result.
 */
package chat2

import io.reactivex.Flowable
import kotlin.Unit

interface ReviewRepository {

    /**
     * A doctor review carries both the doctor id and the clinic id.
     */
    fun sendDoctorReview(doctorId: Long,
                         clinicId: Long,
                         advertenceMark: Int,
                         questionsMark: Int,
                         understandMark: Int,
                         isRecommend: Boolean,
                         comment: String?): Flowable<Unit>

    fun sendClinicReview(clinicId: Long,
                         timeMark: Int,
                         politenessMark: Int,
                         comfortMark: Int,
                         isRecommend: Boolean,
                         comment: String?): Flowable<Unit>
}
