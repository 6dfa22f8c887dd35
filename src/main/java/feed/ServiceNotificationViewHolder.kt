/*
 * Info-row holder for a service notification, showing the notification's HTML text as a bold title
 * with clickable links. bind() tints the row, sets the news icon, and hides both the description
 * and the employee card.
 */
package feed

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.ids.FeedLayouts
import app.res.DrawableIds
import app.ui.ext.getColor
import app.ui.ext.setBoldFont
import app.ui.util2.HtmlUtils
import me.ondoc.patient.data.models.vm.FeedViewModel

class ServiceNotificationViewHolder private constructor(root: View) : BaseInfoViewHolder(root) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ServiceNotificationViewHolder {
            return ServiceNotificationViewHolder(inflater.inflate(FeedLayouts.item_feed_info, parent, false))
        }
    }

    private var feedModel: FeedViewModel? = null

    fun bind(model: FeedViewModel) {

        titleLabel.setBoldFont()

        feedModel = model

        containerView.background.setTint(getColor(backgroundRes))
        setImage(DrawableIds.ic_feed_news)
        // Clears any background the layout gave the icon, because setImage() leaves the background
        // alone when none is passed.
        imageView.background = null

        // The fallback "Service" is used when there is no notification or it has no text.
        val title = Html.fromHtml(HtmlUtils.prepareHtml(model.notification?.text ?: "Service"))
        // Lets links in the parsed HTML title respond to taps.
        titleLabel.movementMethod = LinkMovementMethod.getInstance()

        setTitle(title)
        // Hides the employee card and restores the default bottom padding.
        setEmployee(null, null)
        setDescription(null)
    }
}
