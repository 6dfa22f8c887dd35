/*
 * Shows a list of CategoryDetails entries in a RecyclerView, as either news cards or campaign
 * cards. getItemViewType picks the card kind from the session an item carries, and
 * onCreateViewHolder inflates the same item layout for both kinds. onBindViewHolder then hands the
 * whole item to a news holder, or only its campaign session to a campaign holder. A click is
 * looked up in the adapter's current items at the holder's binding position and passed to
 * whichever listener field the caller has set. Campaign cards also render a Compose price view
 * built from the campaign model and the locale supplied at construction.
 */
package details

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getColor
import app.ui.ext.getColor
import app.ui.image.loadImageWithCorners
import app.locale.LocaleProvider
import marketing.LayoutIds
import marketing.ViewIds
import me.ondoc.data.models.CampaignModel
import me.ondoc.data.models.CampaignSessionModel
import me.ondoc.data.models.NewsModel
import me.ondoc.data.models.emc.model.services.CategoryDetails
import me.ondoc.patient.data.models.getThumbUri
import campaign.shared.mapper.createPriceState
import campaign.shared.ui.CampaignPriceLayout
import app.res.ColorIds
import app.res.DrawableIds
import app.ui.util2.getYoutubeThumbnailUrl
import app.viewfinder.holderView
import app.widgets.BaseListAdapter

/**
 * The localeProvider is handed to every CampaignViewHolder, where its locale is used to build the
 * price state.
 */
class DetailsAdapter(private val localeProvider: LocaleProvider) :
    BaseListAdapter<CategoryDetails, RecyclerView.ViewHolder>() {

    /**
     * Set by the caller and invoked with the clicked item's newsSession, which can be null. While
     * this field is null, clicks do nothing.
     */
    var newsClickListener: ((NewsModel?) -> Unit)? = null
    var campaignClickListener: ((CampaignModel?) -> Unit)? = null

    /**
     * A newsSession wins even when a campaignSession is also present. An item with neither session
     * also gets 1, so it binds as a news card with an empty title and no image. For example,
     * newsSession null and campaignSession set gives 0, which leads to a CampaignViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position)?.newsSession != null) {
            1
        } else if (getItem(position)?.campaignSession != null) {
            0
        } else {
            1
        }
    }

    /**
     * A null item from getItem skips binding, so a recycled holder keeps whatever it showed
     * before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NewsViewHolder) {
            getItem(position)?.let { holder.bind(it) }
        } else if (holder is CampaignViewHolder) {
            getItem(position)?.campaignSession?.let { holder.bind(it) }
        }
    }

    /**
     * Both kinds inflate item_campaign_details and differ only in how they bind. The else branch
     * handles any type other than 0 or 1.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            IS_NEWS -> NewsViewHolder(
                requireInflater.inflate(
                    LayoutIds.item_campaign_details,
                    parent,
                    false
                )
            )

            IS_CAMPAIGN -> CampaignViewHolder(
                requireInflater.inflate(
                    LayoutIds.item_campaign_details,
                    parent,
                    false
                ),
                localeProvider
            )

            else -> CampaignViewHolder(
                requireInflater.inflate(
                    LayoutIds.item_campaign_details,
                    parent,
                    false
                ),
                localeProvider
            )

        }
    }

    inner class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView by holderView<TextView>(ViewIds.ifn_tv_title)
        private val descriptionView by holderView<TextView>(ViewIds.ifn_tv_description)
        private val iconView by holderView<ImageView>(ViewIds.ifn_iv_icon)
        private val imageView by holderView<ImageView>(ViewIds.ifn_image)
        private val badgeView by holderView<View>(ViewIds.ifn_badge)
        private val containerView by holderView<ViewGroup>(ViewIds.ifn_background)
        private val imageOverlayView by holderView<View>(ViewIds.ifn_img_overlay)

        init {
            // The listener is attached once per holder, so the position is read at click time
            // rather than at bind time.
            itemView.setOnClickListener { view -> onNewsClicked(this@DetailsAdapter, this, view) }
        }

        private fun onNewsClicked(adapter: DetailsAdapter, viewHolder: NewsViewHolder, view: View) {
            // NO_POSITION shows up while an item is being removed or before layout. Returning here
            // avoids indexing items with -1.
            if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
            adapter.newsClickListener?.invoke(adapter.items[viewHolder.bindingAdapterPosition].newsSession)
        }

        /**
         * Text from Html.fromHtml is trimmed so surrounding whitespace from the markup does not
         * pad the card. The description view is shown only when html is non-null.
         */
        fun bind(item: CategoryDetails?) {
            val news = item?.newsSession?.news
            titleView.text = news?.title
            descriptionView.text = news?.html?.let {
                Html.fromHtml(it).trim()
            }
            descriptionView.visibility = if (news?.html != null) View.VISIBLE else View.GONE

            // A null or blank videoAndroid counts as having no video.
            val isVideoUrlExist = !(news?.videoAndroid ?: "").isBlank()
            var thumbUrl: String? = null

            // The thumbnail is chosen in this order: the YouTube thumbnail, then the image thumb,
            // then the vertical image thumb. For example, with no video, a null image and a
            // verticalImage set, the vertical thumb is used.
            if (isVideoUrlExist) {
                thumbUrl = news?.videoAndroid?.getYoutubeThumbnailUrl()
            } else {
                if (news?.image?.getThumbUri() != null) {
                    thumbUrl = news.image?.getThumbUri()
                } else if (news?.verticalImage != null) {
                    thumbUrl = news.verticalImage?.getThumbUri()
                }
            }

            if (thumbUrl != null) {
                imageView.visibility = View.VISIBLE
                imageView.loadImageWithCorners(thumbUrl, DrawableIds.ic_feed_news)
            } else {
                imageView.visibility = View.GONE
            }
            // The fallback icon is visible exactly when no thumbnail URL was found.
            iconView.visibility = if (thumbUrl != null) View.GONE else View.VISIBLE
            iconView.setImageResource(DrawableIds.ic_feed_news)

            containerView.background.setTint(getColor(ColorIds.feed_bg_base))
            imageOverlayView.background.setTint(getColor(ColorIds.feed_bg_base))
            // This line requires a non-null item with a non-null isRead, because !! throws
            // otherwise. The unread badge hides when isRead is true.
            badgeView.visibility = if (item?.isRead!!) View.GONE else View.VISIBLE
        }
    }

    inner class CampaignViewHolder(view: View, private val localeProvider: LocaleProvider) :
        RecyclerView.ViewHolder(view) {

        private val titleView by holderView<TextView>(ViewIds.ifn_tv_title)
        private val descriptionView by holderView<TextView>(ViewIds.ifn_tv_description)
        private val iconView by holderView<ImageView>(ViewIds.ifn_iv_icon)
        private val imageView by holderView<ImageView>(ViewIds.ifn_image)
        private val badgeView by holderView<View>(ViewIds.ifn_badge)
        private val containerView by holderView<ViewGroup>(ViewIds.ifn_background)
        private val imageOverlayView by holderView<View>(ViewIds.ifn_img_overlay)
        private val price by holderView<ComposeView>(ViewIds.price)

        init {
            itemView.setOnClickListener { view ->
                onCampaignClicked(this@DetailsAdapter, this, view)
            }
        }

        private fun onCampaignClicked(
            adapter: DetailsAdapter,
            viewHolder: CampaignViewHolder,
            view: View
        ) {
            if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
            // Passes the campaign model, or null when the item has no campaignSession.
            adapter.campaignClickListener?.invoke(adapter.items[viewHolder.bindingAdapterPosition].campaignSession?.campaignModel)
        }

        fun bind(item: CampaignSessionModel?) {
            val campaignModel = item?.campaignModel
            titleView.text = campaignModel?.name
            descriptionView.text = campaignModel?.shortDescription?.let {
                Html.fromHtml(it).trim()
            }
            descriptionView.visibility = if (campaignModel?.shortDescription != null) View.VISIBLE else View.GONE

            // Campaign cards use only the image thumb. Unlike news cards, they have no video or
            // vertical-image fallback.
            val thumbUri = campaignModel?.image?.getThumbUri()
            if (thumbUri != null) {
                imageView.visibility = View.VISIBLE
                imageView.loadImageWithCorners(
                    thumbUri,
                    DrawableIds.ic_feed_news
                )
            } else {
                imageView.visibility = View.GONE
            }

            iconView.visibility = if (campaignModel?.image?.getThumbUri() != null) View.GONE else View.VISIBLE
            containerView.background.setTint(getColor(ColorIds.feed_bg_base))
            imageOverlayView.background.setTint(getColor(ColorIds.feed_bg_base))
            // This line requires a non-null campaignModel with a non-null isRead, because !!
            // throws otherwise.
            badgeView.visibility = if (campaignModel?.isRead!!) View.GONE else View.VISIBLE

            // The price state is rebuilt on every bind from the model, the current locale and the
            // item view's resources.
            val initialState = createPriceState(
                campaignModel = item?.campaignModel,
                localeProvider.locale,
                resources = itemView.resources
            )
            // setContent replaces the composition on each bind, so a recycled holder shows the
            // price of the item it is currently bound to.
            price.setContent {
                CampaignPriceLayout(
                    campaignPrice = initialState,
                    modifier = Modifier.padding(
                        start = 8.dp,
                        bottom = 8.dp)
                )
            }
        }
    }

    companion object {
        /**
         * These values match the literals that getItemViewType returns: 1 for news and 0 for
         * campaign.
         */
        private const val IS_NEWS = 1
        private const val IS_CAMPAIGN = 0
    }
}
