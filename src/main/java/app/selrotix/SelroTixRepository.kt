package app.selrotix

import io.reactivex.Flowable
import me.ondoc.patient.data.PatientEndpoints

class SelroTixRepository(
    private val endpoints: PatientEndpoints
) : OnlineDoctorStateSource {

    // Current event first, then the queue, then the nearest upcoming chat or video event
    override fun fetchOnlineDoctorState() = endpoints.selroTixEvent
        .flatMap {
            // A null body means there is no current event, so the queue is requested; otherwise
            // the response passes through unchanged.
            if (it.body() == null) endpoints.selroTixQueue else Flowable.just(it)
        }
        .flatMap {
            // Still no body, so the upcoming chat or video events are requested instead.
            if (it.body() == null) {
                endpoints.getUpcomingSelroTixEvents(listOf("chat", "video"))
                    .map(BodyToEventResponse)
            } else Flowable.just(it)
        }
        .map(CountdownResultMapper)
}
