/*
 * A named group of campaign service items whose id may be null.
 */
package campaign.session

import campaign.model.CampaignServiceItem as ServiceItem

data class Service(
    val serviceId: Long?,
    val name: String,
    val items: List<ServiceItem>,
)
