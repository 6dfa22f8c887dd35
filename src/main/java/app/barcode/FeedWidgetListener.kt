/*
 * Single click callback for feed widgets. The widget type is always passed, while every model
 * parameter defaults to null, so callers supply only the models they have for that click.
 */
package app.barcode

import app.story.StorySession
import me.ondoc.data.models.CampaignSessionModel
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.EventModel
import me.ondoc.data.models.FeedWidgetType
import me.ondoc.data.models.NewsModel

interface FeedWidgetListener {

    fun onWidgetClick(
            type: FeedWidgetType,
            clinic: ClinicModel? = null,
            doctor: DoctorModel? = null,
            event: EventModel? = null,
            news: NewsModel? = null,
            campaignSession: CampaignSessionModel? = null,
            storySession: StorySession? = null)
}
