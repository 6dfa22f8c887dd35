/*
 * Sends user feedback through the patient endpoints and reports only success or error, on the IO
 * schedulers.
 */
package chat2

import app.realm.cache.FeedbackRepository
import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import me.ondoc.patient.data.PatientEndpoints

class FeedbackRepositoryImpl(
    private val endpoints: PatientEndpoints,
) : FeedbackRepository {
    /**
     * The endpoint response is mapped to Unit, so callers get completion or an error and never the
     * response body.
     */
    override fun sendFeedback(
        name: String,
        text: String,
        email: String?,
        phone: String?,
        additionalData: String
    ): Flowable<Unit> = endpoints
        .feedback(name, text, email, phone, additionalData)
        .map { }
        .withIoSchedulers()
}
