/*
 * Shows a campaign card in the feed. The overridden title, description, image and background
 * properties feed BaseFeedViewHolder, and a Compose price row is drawn below them. bindCampaign
 * calls bind first and then builds the price state from the campaign session's model, using the
 * current locale and the item's resources. Opening the card reports the session id and the clinic
 * id, each -1 when absent.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.locale.LocaleProvider
import app.feed2.CampaignClinicCallbacks
import app.res.ColorIds
import app.res.FeedIds
import app.res.FeedLayouts
import app.viewfinder.holderView
import campaign.shared.mapper.createPriceState
import campaign.shared.ui.CampaignPriceLayout
import me.ondoc.patient.data.models.getThumbUri
import me.ondoc.patient.data.models.vm.FeedViewModel

class FeedCampaignViewHolder private constructor(
    root: View,
    private val localeProvider: LocaleProvider
) : BaseFeedViewHolder<CampaignClinicCallbacks>(root) {

    val priceView by holderView<ComposeView>(FeedIds.price)

    private var index: Int? = null

    override val title: String?
        get() = model.campaign?.name

    override val description: String?
        get() = model.campaign?.shortDescription

    override val imageUrl: String?
        get() = model.campaign?.image?.getThumbUri()

    override val iconResId: Int?
        get() = index

    override val backgroundRes: Int
        get() = ColorIds.feed_bg_base

    /**
     * The session id and the clinic id fall back to -1 independently, so one can be valid while
     * the other is -1.
     */
    override fun onOpenRequested() {
        callbacks?.openCampaignClinic(
            campaignSessionId = model.campaignSession?.id ?: -1L,
            clinicId = model.campaign?.clinic?.id ?: -1L,
        )
    }

    fun bindCampaign(model: FeedViewModel, callbacks: CampaignClinicCallbacks) {
        bind(model, callbacks)

        // The locale is read on every bind, so a locale change shows up the next time this holder
        // is rebound.
        val priceState = createPriceState(
            campaignModel = model.campaignSession?.campaignModel,
            locale = localeProvider.currentLocale(),
            resources = itemView.resources,
        )
        // setContent replaces any earlier composition, so a recycled holder shows only the current
        // item's price.
        priceView.setContent {
            CampaignPriceLayout(
                campaignPrice = priceState,
                modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
            )
        }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            localeProvider: LocaleProvider
        ): FeedCampaignViewHolder {
            return FeedCampaignViewHolder(
                root = inflater.inflate(FeedLayouts.item_feed_news, parent, false),
                localeProvider = localeProvider,
            )
        }
    }
}
