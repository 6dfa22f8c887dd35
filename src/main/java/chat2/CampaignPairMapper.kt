/*
 * Pairs an offset with the campaigns taken out of session models.
 */
package chat2

import me.ondoc.data.models.CampaignSessionModel

object CampaignPairMapper {
    inline fun combineSessions(l: Long, data: List<CampaignSessionModel>) = l to data.map { it.campaignModel }
}
