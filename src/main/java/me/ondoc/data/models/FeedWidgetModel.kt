/*
 * Plain, non-Realm holder for one feed widget as received, with a type string and optional content
 * objects.
 */
package me.ondoc.data.models

import app.story.StorySession

open class FeedWidgetModel {
    var id: Long = -1L
    /**
     * Stored as a string so unrecognised server values still fit. It starts as "unknown".
     */
    open var type: String? = FeedWidgetType.unknown.toString()

    open var clinic: ClinicModel? = null
    open var doctor: DoctorModel? = null
    open var event: EventModel? = null
    open var news: NewsModel? = null
    open var isShowBadge: Boolean? = null
    open var campaignSession: CampaignSessionModel? = null
    open var storySession: StorySession? = null
}
