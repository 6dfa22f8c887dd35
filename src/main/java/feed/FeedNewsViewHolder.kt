/*
 * Shows a news item as a feed card, taking the title, image and HTML body from the nested news
 * model, and sends its id through FeedNewsCallbacks when opened.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed2.FeedNewsCallbacks
import me.ondoc.patient.data.models.getThumbUri
import kotlin.text.isBlank
import uikit.R
import app.ui.util2.getYoutubeThumbnailUrl

class FeedNewsViewHolder(root: View) : BaseFeedViewHolder<FeedNewsCallbacks>(root) {

    override val title: String?
        get() = model.news?.news?.title

    override val iconResId: Int = R.drawable.ic_feed_news

    override fun onOpenRequested() {
        // Sends -1 when the model has no news.
        callbacks?.onNewsClick(model.news?.id ?: -1L)
    }

    override val imageUrl: String? get() {
        // A non-blank video link wins, and its YouTube thumbnail is used. Otherwise the regular
        // image thumbnail is used, then the vertical one, and the result is null if neither
        // exists.
        return if (!(model.news?.news?.videoAndroid ?: "").isBlank()) model.news?.news?.videoAndroid?.getYoutubeThumbnailUrl() else model.news?.news?.image?.getThumbUri() ?: model.news?.news?.verticalImage?.getThumbUri()
    }

    override val description: String? get() {
        return model.news?.news?.html
    }

    companion object Factory {

        fun create(inflater: LayoutInflater, parent: ViewGroup): FeedNewsViewHolder {
            return FeedNewsViewHolder(inflater.inflate(feedui.R.layout.item_feed_news, parent, false))
        }
    }
}
