/*
 * Submits doctor and clinic reviews through the endpoints and, once a submission stream completes,
 * broadcasts a reviewed event and updates the local Realm cache. Each public method maps the
 * endpoint's items to Unit, so callers learn only about success or failure. The completion side
 * effects first notify the matching listener, then in one transaction clear the model's
 * isAllowSendReview flag and remove the ReviewModel stored under the same id.
 */
package chat2

import app.realm.cache.withIoSchedulers
import chat2.safeTransaction as trx
import clinic.events.ClinicReviewedListener
import clinic.events.OnClinicReviewed
import doctor.chat.DoctorEvent
import doctor.chat.DoctorEventListener
import io.reactivex.Flowable
import io.realm.getDefaultRealm
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.ReviewModel
import me.ondoc.patient.data.PatientEndpoints

class ClinicDoctorReviewRepository(
    private val endpoints: PatientEndpoints,
    private val clinicReviewedEventsDispatcher: ClinicReviewedListener,
    private val doctorProfileEventsDispatcher: DoctorEventListener
) : ReviewRepository {

    override fun sendDoctorReview(
        doctorId: Long,
        clinicId: Long,
        advertenceMark: Int,
        questionsMark: Int,
        understandMark: Int,
        isRecommend: Boolean,
        comment: String?
    ): Flowable<Unit> {
        // The follow-up runs in doOnComplete, so it fires only after the request stream finishes
        // successfully; an error skips both the event and the cache update.
        return endpoints.sendDoctorReview(
            doctorId,
            clinicId,
            advertenceMark,
            questionsMark,
            understandMark,
            isRecommend,
            comment
        )
            .doOnComplete { onDoctorReviewSubmitted(doctorId) }
            .map { }
            .withIoSchedulers()
    }

    override fun sendClinicReview(
        clinicId: Long,
        timeMark: Int,
        politenessMark: Int,
        comfortMark: Int,
        isRecommend: Boolean,
        comment: String?
    ): Flowable<Unit> {
        return endpoints.sendClinicReview(clinicId, timeMark, politenessMark, comfortMark, isRecommend, comment)
            .doOnComplete { onClinicReviewSubmitted(clinicId) }
            .map { }
            .withIoSchedulers()
    }

    private fun onClinicReviewSubmitted(clinicId: Long) {
        clinicReviewedEventsDispatcher.onEvent(OnClinicReviewed(clinicId))

        // Realm is opened with use so it is closed even if the transaction throws; a missing model
        // or review is skipped through the safe calls.
        getDefaultRealm().use {
            it.trx {
                ClinicModel.findById(it, clinicId)?.isAllowSendReview = false
                ReviewModel.findById(it, clinicId)?.deleteFromRealm()
            }
        }
    }

    private fun onDoctorReviewSubmitted(doctorId: Long) {
        doctorProfileEventsDispatcher.onEvent(DoctorEvent.OnDoctorReviewed(doctorId))

        getDefaultRealm().use {
            it.trx {
                DoctorModel.findById(it, doctorId)?.isAllowSendReview = false
                ReviewModel.findById(it, doctorId)?.deleteFromRealm()
            }
        }
    }
}
