/*
 * Contract for the campaign list screen: showing the chosen category and opening a campaign
 * session.
 */
package campaign

import app.mvp.ItemListView
import me.ondoc.data.wrappers.CampaignModelWrapper

interface CampaignView : ItemListView<CampaignModelWrapper> {
    fun showCategory(category: String)
    fun openCampaignSession(clinicId: Long, campaignSessionId: Long)
}
