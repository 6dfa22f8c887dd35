package app.campaign.ui

import android.content.res.Resources
import app.extensions.formatCurrency
import app.res.ColorIds
import app.ui.price.PriceState
import campaign.model.CampaignModel
import campaign.model.CampaignPrice
import java.util.Locale

/**
 * The price block of a clinic profile's campaign card: the campaign's lowest price, and the sale
 * percent when the campaign previews a sale. A campaign without prices shows no price.
 */
fun campaignPeriod(campaign: CampaignModel, locale: Locale, resources: Resources): PriceState {
    val lowest = campaign.prices.minByOrNull { it.price } ?: return PriceState.Empty
    val withCampaignSale = lowest.copy(previewType = campaign.previewType, previewValue = campaign.previewValue)
    return campaignPeriod(withCampaignSale, locale, resources)
}

/** The price block of one campaign price: its amount, and its sale percent when it previews a sale. */
fun campaignPeriod(price: CampaignPrice, locale: Locale, resources: Resources): PriceState {
    val salePercent = price.previewValue.takeIf { price.previewType == "sale" }
    return PriceState.Priced.Data(
        price = formatCurrency(price.price, price.currency.name),
        priceColor = ColorIds.black,
        discount = salePercent?.let { String.format(locale, "-%d%%", it) }.orEmpty(),
        discountColor = resources.getColor(ColorIds.default_red, null),
        isDiscountCrossOut = false,
        isNeedBackground = true,
    )
}
