package campaign.shared.mapper

import android.content.res.Resources
import app.extensions.formatCurrency
import app.res.ColorIds
import app.ui.price.PriceState
import me.ondoc.data.models.CampaignModel
import java.util.Locale

/**
 * The price block of a campaign card: its lowest price, and the sale percent when the campaign
 * previews a sale. A campaign without prices shows no price.
 */
fun createPriceState(campaignModel: CampaignModel?, locale: Locale, resources: Resources): PriceState {
    val lowest = campaignModel?.prices?.minByOrNull { it.price } ?: return PriceState.Empty
    val salePercent = campaignModel.previewValue.takeIf { campaignModel.previewType == "sale" }
    return PriceState.Priced.Data(
        price = formatCurrency(lowest.price, lowest.currency ?: campaignModel.currency),
        priceColor = ColorIds.black,
        discount = salePercent?.let { String.format(locale, "-%d%%", it) }.orEmpty(),
        discountColor = resources.getColor(ColorIds.default_red, null),
        isDiscountCrossOut = false,
        isNeedBackground = true,
    )
}
