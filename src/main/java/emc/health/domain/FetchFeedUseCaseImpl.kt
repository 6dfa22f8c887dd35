/*
 * Loads the daily feed through PagedListLoader, calling FeedEndpoints.getFeedDaily with a fixed
 * list of twelve event types. It asks for the same types as ArchiveFeedUseCaseImpl, but from the
 * daily endpoint rather than the history one.
 */
package emc.health.domain

import app.models.FeedEvent
import app.models.FeedEventType
import app.network2.PagedList
import app.network2.PagedListLoader
import me.ondoc.patient.libs.network.feed.data.FeedEndpoints

class FetchFeedUseCaseImpl(private val feedEndpoints: FeedEndpoints) : FetchFeedUseCase {

    /**
     * The loader's page and pageSize are passed by position. Only the listed types are requested;
     * NEWS and CAMPAIGN are left to FetchNewsAndMarketingUseCaseImpl.
     */
    override suspend fun invoke(): Result<PagedList<FeedEvent>> = PagedListLoader.load { page, pageSize ->
        feedEndpoints.getFeedDaily(
            page,
            pageSize,
            types = listOf(
                FeedEventType.SURVEY.value,
                FeedEventType.MEDICAL_SURVEY.value,
                FeedEventType.MEDICAMENT_RECEPTION_ADDED.value,
                FeedEventType.MEDICAMENT_RECEPTION_STOPPED.value,
                FeedEventType.MEDICAMENT_RECEPTION_ACTIVATE.value,
                FeedEventType.REVIEW.value,
                FeedEventType.DOCTOR_MEDICAL_CARD_ACCESS.value,
                FeedEventType.EVENT.value,
                FeedEventType.EVENT_REMINDER.value,
                FeedEventType.NOTIFICATION.value,
                FeedEventType.PROFILE_RELATION.value,
                FeedEventType.UPCOMING_VIDEO_CHAT.value,
            )
        )
    }
}
