/*
 * Pairs a campaign price item with a card list access mode.
 */
package app.pricing2

import campaign.model.CampaignPrice as PriceItem
import patient.CardListMode

data class Prices(val item: PriceItem, val financeAccess: CardListMode)
