package doctorreviews

import app.doctor.model.DoctorPublishedReviewModel
import app.network2.PagedList

/** The published reviews of a doctor, [pageSize] at a time. */
interface FetchDoctorReviews {
    suspend fun fetch(doctorUid: Long, pageSize: Int): Result<PagedList<DoctorPublishedReviewModel>>
}
