/*
 * Loads one page of a doctor's published reviews by giving loadPage a lambda that calls the
 * doctors endpoint with the offset and limit loadPage supplies.
 */
package doctorreviews

import app.doctor.model.DoctorPublishedReviewModel
import app.network.loadPage
import app.network2.PagedList
import me.ondoc.patient.libs.network.doctors.data.DoctorsEndpoints

class FetchDoctorReviewsImpl(private val endpoints: DoctorsEndpoints) : FetchDoctorReviews {

    override suspend fun fetch(doctorUid: Long, pageSize: Int): Result<PagedList<DoctorPublishedReviewModel>> =
        loadPage(pageSize) { offset, limit -> endpoints.getDoctorReviews(doctorUid, offset, limit) }
}
