package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.ColorIds
import app.res.DrawableIds
import commonres.StringRes
import app.feed2.FeedItemCallbacks
import feedres.FeedLayouts
import app.ui.ext.getString

/**
 * Feed card about changed loyalty terms. Its title, description, icon and background are fixed and
 * do not depend on the bound model.
 */
class LoyaltyTermsViewHolder(root: View) : BaseFeedViewHolder<FeedItemCallbacks>(root) {

    private val iconRes = DrawableIds.ic_loyalty_heart

    private val backgroundRes = ColorIds.feed_bg_loyalty_terms

    private var link: String? = null

    override fun getImageUrl(): String? {
        return link
    }

    override fun getTitle(): String {
        return getString(StringRes.loyalty_terms_changed_title)
    }

    override fun getDescription(): String {
        return getString(StringRes.loyalty_terms_changed_desc)
    }

    override fun getIconResId(): Int? {
        return iconRes
    }

    override fun getBackgroundRes(): Int {
        return backgroundRes
    }

    override fun onOpenRequested() {
        // The bound feed item must carry a loyaltyProgramId, or this throws on open.
        callbacks?.openFeedItem(feedModel.loyaltyProgramId!!, feedModel.id)
    }

    companion object FACTORY {

        fun create(inflater: LayoutInflater, parent: ViewGroup): LoyaltyTermsViewHolder {
            // Uses the news item layout.
            val view = inflater.inflate(FeedLayouts.item_feed_news, parent, false)
            return LoyaltyTermsViewHolder(view)
        }

    }

}
