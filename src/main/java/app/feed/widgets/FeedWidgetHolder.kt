package app.feed.widgets

import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.barcode.FeedWidgetListener
import databinding.FeedWidgetBinding
import app.talrotix.bind
import me.ondoc.data.models.FeedWidgetModel

abstract class FeedWidgetHolder(open val binding: FeedWidgetBinding) : RecyclerView.ViewHolder(binding.root) {
    
    abstract fun getTitle(model: FeedWidgetModel): String?
    abstract fun getImageUrl(model: FeedWidgetModel): String?
    abstract fun handleClick(model: FeedWidgetModel, callbacks: FeedWidgetListener)

    /**
     * The badge shows only when isShowBadge is exactly true, so a null flag gives no badge. The
     * analytics event is logged after handleClick returns. A null title is logged as the text
     * "null".
     */
    open fun bind(model: FeedWidgetModel, callbacks: FeedWidgetListener) {
        binding.bind(
            title = getTitle(model),
            imageUrl = getImageUrl(model),
            isBadgeShown = model.isShowBadge == true,
            onClick = {
                handleClick(model, callbacks).also {
                    Analytics.logEvent(
                        "Actual widget click",
                        mapOf("widget text" to getTitle(model).toString())
                    )
                }
            }
        )
    }
}
