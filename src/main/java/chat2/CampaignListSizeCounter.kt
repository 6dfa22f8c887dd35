/*
 * Maps a fetched campaign list to its size, as a function object.
 */
package chat2

import me.ondoc.data.models.CampaignModel

object CampaignListSizeCounter : Function1<List<CampaignModel>, Int> {
    override fun invoke(it: List<CampaignModel>): Int = it.size
}
