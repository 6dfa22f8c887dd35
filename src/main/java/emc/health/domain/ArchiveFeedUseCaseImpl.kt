/*
 * Loads the history feed page by page through PagedListLoader, asking FeedEndpoints.getFeedHistory
 * for a fixed list of twelve event types. NEWS and CAMPAIGN are not in that list;
 * FetchNewsAndMarketingUseCaseImpl requests those.
 */
package emc.health.domain

import app.models.FeedEvent
import app.models.FeedEventType
import app.network2.PagedList
import app.network2.PagedListLoader
import me.ondoc.patient.libs.network.feed.data.FeedEndpoints

class ArchiveFeedUseCaseImpl(
    private val feedEndpoints: FeedEndpoints,
) : ArchiveFeedUseCase {

    override suspend fun invoke(): Result<PagedList<FeedEvent>> {
        // For each request the loader supplies page and pageSize, and they go to offset and limit.
        // The type list is the same as in FetchFeedUseCaseImpl.
        return PagedListLoader.load { page, pageSize ->
            feedEndpoints.getFeedHistory(
                offset = page,
                limit = pageSize,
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
}
