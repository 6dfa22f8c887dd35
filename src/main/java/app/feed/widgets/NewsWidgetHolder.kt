/*
 * Shows a news item as a feed widget through the shared FeedWidgetHolder bind, with a video
 * thumbnail or the news image and the news title. A tap passes the widget type, the news and its
 * clinic to the listener. Factory.create builds the holder from an unattached FeedWidgetBinding.
 */
package app.feed.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import app.barcode.FeedWidgetListener
import databinding.FeedWidgetBinding
import app.ui.util2.getYoutubeThumbnailUrl
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.FeedWidgetModel
import me.ondoc.data.models.FeedWidgetType
import me.ondoc.patient.data.models.getThumbUri

class NewsWidgetHolder(binding: FeedWidgetBinding) : FeedWidgetHolder(binding) {

    override fun getImageUrl(model: FeedWidgetModel): String? {
        // A non-blank videoAndroid wins, so news that has both a video and an image shows the
        // YouTube thumbnail. A null, empty or whitespace-only value falls back to the image
        // thumbnail.
        return if (!model.news?.news?.videoAndroid.isNullOrBlank()) {
            model.news?.news?.videoAndroid?.getYoutubeThumbnailUrl()
        } else {
            model.news?.news?.image?.getThumbUri()
        }
    }

    override fun getTitle(model: FeedWidgetModel): String? = model.news?.news?.title

    fun getClinic(model: FeedWidgetModel): ClinicModel? = model.news?.clinic

    override fun handleClick(model: FeedWidgetModel, callbacks: FeedWidgetListener) {
        val widgetType = FeedWidgetType.fromString(model.type) ?: FeedWidgetType.unknown
        callbacks.onWidgetClick(type = widgetType, clinic = getClinic(model), news = model.news)
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): NewsWidgetHolder {
            val binding = FeedWidgetBinding.inflate(inflater, parent, false)
            return NewsWidgetHolder(binding)
        }
    }
}
