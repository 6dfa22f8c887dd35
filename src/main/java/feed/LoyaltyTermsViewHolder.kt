/*
 * Shows a loyalty terms change notice in the news card layout. It supplies a fixed title,
 * description, heart icon and background color to BaseFeedViewHolder through overridden
 * properties, and takes the image URL from the link field. Opening the card passes the bound
 * model's ids to the feed callbacks.
 */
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

class LoyaltyTermsViewHolder(root: View) : BaseFeedViewHolder<FeedItemCallbacks>(root) {

    private val iconRes = DrawableIds.ic_loyalty_heart

    private val loyaltyBackgroundRes = ColorIds.feed_bg_loyalty_terms

    private var link: String? = null

    override val imageUrl: String? get() {
        return link
    }

    override val title: String get() {
        return getString(StringRes.loyalty_terms_changed_title)
    }

    override val description: String get() {
        return getString(StringRes.loyalty_terms_changed_desc)
    }

    override val iconResId: Int? get() {
        return iconRes
    }

    override val backgroundRes: Int get() {
        return loyaltyBackgroundRes
    }

    /**
     * Passes the bound model's loyalty program id together with its feed item id, and does nothing
     * when no callbacks are set.
     */
    override fun onOpenRequested() {
        callbacks?.openFeedItem(model.loyaltyProgramId!!, model.id)
    }

    companion object FACTORY {

        fun create(inflater: LayoutInflater, parent: ViewGroup): LoyaltyTermsViewHolder {
            val view = inflater.inflate(FeedLayouts.item_feed_news, parent, false)
            return LoyaltyTermsViewHolder(view)
        }

    }

}
