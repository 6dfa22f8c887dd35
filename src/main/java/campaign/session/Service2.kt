package campaign.session

import campaign.model.CampaignServiceItem

/** A campaign's service as its screen shows it. */
data class Service2(
    val serviceId: Long?,
    val name: String,
    val items: List<CampaignServiceItem>,
)
