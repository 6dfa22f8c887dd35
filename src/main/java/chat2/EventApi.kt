/*
 * Declares event operations: creating, updating and syncing local drafts, changing state by id
 * (delete, archive, cancel, confirm) and reading events. Details arrive as the event paired with
 * nullable payment details, and countEvents takes an offset flag and a wrapper type.
 */
package chat2

import app.event2.EventDraft
import io.reactivex.Flowable
import me.ondoc.data.models.EventModel
import me.ondoc.data.wrappers.EventWrapperType

interface EventApi {
    fun createLocalEvent(localEventModel: EventDraft): Flowable<Unit>
    fun updateLocalEvent(eventId: Long, localEventModel: EventDraft): Flowable<Unit>
    fun syncLocalEvent(eventId: Long, localEventModel: EventDraft): Flowable<Unit>
    fun deleteEvent(eventId: Long): Flowable<Unit>
    fun archiveEvent(eventId: Long): Flowable<Unit>
    fun cancelEvent(eventId: Long): Flowable<Unit>
    fun confirmEvent(eventId: Long): Flowable<Unit>
    fun getEventDetails(eventId: Long): Flowable<Pair<EventModel, AggregatedPaymentDetails?>>
    fun countEvents(withOffset: Boolean, type: EventWrapperType): Flowable<Int>
}
