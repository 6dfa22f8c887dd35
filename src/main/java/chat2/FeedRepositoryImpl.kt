/*
 * Fetches feed pages from the feed endpoints and caches the doctors, clinics and other models
 * embedded in each item inside one database transaction. It then starts a separate lookup for the
 * additional info of each collected doctor id, without waiting for it, and returns the fetched
 * list. getFeeds asks for the daily feed and getFeedPage asks for the history feed, each with its
 * own list of item types. getFeeds also caches events, clears stored service notifications and
 * fills in loyalty program ids, which getFeedPage does not.
 */
package chat2

import app.cache.ModelCacher
import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import io.realm.f1_2
import me.ondoc.data.models.FeedModel
import me.ondoc.data.models.FeedServiceNotificationModel
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.patient.libs.network.feed.data.FeedEndpoints

class FeedRepositoryImpl(
    private val endpoints: PatientEndpoints,
    private val feedEndpoints: FeedEndpoints
) : FeedRepository {

    /**
     * The daily list holds the history list's types plus "upcoming_video_chat".
     */
    private val dailyFeedTypes = arrayListOf(
        "campaign",
        "survey",
        "medical_survey",
        "news",
        "medicament_reception_added",
        "medicament_reception_stopped",
        "medicament_reception_activate",
        "review",
        "doctor_medical_card_access",
        "event",
        "event_reminder",
        "notification",
        "profile_relation",
        "upcoming_video_chat",
        "loyalty_program_terms",
    )

    /**
     * Sent as the type filter for the history feed.
     */
    private val historyFeedTypes = arrayListOf(
        "campaign",
        "survey",
        "medical_survey",
        "news",
        "medicament_reception_added",
        "medicament_reception_stopped",
        "medicament_reception_activate",
        "review",
        "doctor_medical_card_access",
        "event",
        "event_reminder",
        "notification",
        "profile_relation",
        "loyalty_program_terms",
    )

    /**
     * Caching happens inside map, so it runs once for each page emitted and before subscribers see
     * that page.
     */
    override fun getFeeds(offset: Int, limit: Int): Flowable<List<FeedModel>> {
        return feedEndpoints.getFeedDailyDeprecated(offset, limit, dailyFeedTypes).map { feed ->
            val doctorIds = mutableListOf<Long>()
            // use closes the instance when the block ends, even if caching throws.
            f1_2.a().use { realm ->
                realm.safeTransaction {
                    for (feedSpec in feed) {
                        // Ids are kept in item order with duplicates, so a doctor who appears in
                        // two items is looked up twice.
                        if (feedSpec.doctor != null) {
                            doctorIds.add(feedSpec.doctor!!.id)
                            ModelCacher.cacheModel(realm, feedSpec.doctor!!)
                        }

                        if (feedSpec.review?.doctor != null) {
                            doctorIds.add(feedSpec.review!!.doctor!!.id)
                            ModelCacher.cacheModel(realm, feedSpec.review!!.doctor!!)
                        }

                        if (feedSpec.clinic != null) {
                            ModelCacher.cacheModel(realm, feedSpec.clinic!!)
                        }

                        if (feedSpec.event != null) {
                            ModelCacher.cacheModel(realm, feedSpec.event!!)
                        }

                        if (feedSpec.campaignSession != null) {
                            ModelCacher.cacheModel(realm, feedSpec.campaignSession!!.campaignModel)
                        }

                        // The condition checks the whole page rather than feedSpec, so when any
                        // item has a notification, the stored notification models are deleted
                        // again on every pass of the loop.
                        if (feed.any { it.notification != null }) {
                            realm.delete(FeedServiceNotificationModel::class.java)
                        }

                        // Writes the id onto the returned item itself, so callers see
                        // loyaltyProgramId set whenever a loyalty program is present.
                        if (feedSpec.loyaltyProgram != null) {
                            feedSpec.loyaltyProgramId = feedSpec.loyaltyProgram?.id
                        }
                    }
                }
            }

            // Each request is subscribed here and its result is cached as it arrives
            for (doctorId in doctorIds) {
                // map returns the feed without waiting for these lookups. The empty error handler
                // drops failures, so a failed lookup leaves nothing cached.
                endpoints.getAdditionalDoctorInfo(doctorId).doOnNext { accessSettings ->
                    accessSettings.accessSettings?.apply {
                        // The settings are stamped with the requested doctor id before caching,
                        // whatever id they arrived with.
                        id = doctorId
                        isInstantChatEnabled = accessSettings.isInstantChatEnabled
                        ModelCacher.cacheInNewTransaction(this)
                    }
                }.subscribe({ }, { })
            }

            return@map feed
        }.withIoSchedulers()
    }

    /**
     * Unlike the other methods here, this chain adds no withIoSchedulers call. Event models are
     * not cached on this path.
     */
    override fun getFeedPage(offset: Int, limit: Int): Flowable<List<FeedModel>> {
        return feedEndpoints.getFeedHistoryDeprecated(offset, historyFeedTypes).map { feed ->
            val doctorIds = mutableListOf<Long>()

            f1_2.a().use { realm ->
                realm.safeTransaction {
                    // filter plus map is used only for its side effects; the mapped lists are
                    // discarded.
                    feed.filter { it.doctor != null }.map {
                        doctorIds.add(it.doctor!!.id)
                        ModelCacher.cacheModel(realm, it.doctor!!)
                    }

                    feed.filter { it.review?.doctor != null }.map {
                        doctorIds.add(it.review!!.doctor!!.id)
                        ModelCacher.cacheModel(realm, it.review!!.doctor!!)
                    }

                    feed.filter { it.clinic != null }.map { ModelCacher.cacheModel(realm, it.clinic!!) }

                    feed.filter { it.campaignSession != null }.map {
                        // Caches campaignSession.campaign, not the campaignModel used by getFeeds,
                        // and skips sessions whose campaign is null.
                        it.campaignSession?.campaign?.let { campaign -> ModelCacher.cacheModel(realm, campaign) }
                    }
                }
            }

            // Each request is subscribed here and its result is cached as it arrives
            for (doctorId in doctorIds) {
                endpoints.getAdditionalDoctorInfo(doctorId).doOnNext { accessSettings ->
                    accessSettings.accessSettings?.apply {
                        id = doctorId
                        isInstantChatEnabled = accessSettings.isInstantChatEnabled
                        ModelCacher.cacheInNewTransaction(this)
                    }
                }.subscribe({ }, { })
            }

            return@map feed
        }
    }

    /**
     * Marking as read is sent through the hide-feed-item endpoint.
     */
    override fun markFeedAsRead(feedId: Long): Flowable<Unit> {
        return feedEndpoints.hideFeedItemDeprecated(feedId).withIoSchedulers()
    }

}
