/*
 * Realm-stored link between a clinic, a campaign and a status string. The campaignModel getter
 * copies the session's read state, id and clinic onto the linked campaign.
 */
package me.ondoc.data.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.v_2

open class CampaignSessionModel : RealmObject(), v_2, f_2 {

    @PrimaryKey
    override var id: Long = -1L

    var clinic: ClinicModel? = null
    var campaign: CampaignModel? = null
    var status: String = "read"
    var isRead: Boolean = false

    val campaignModel: CampaignModel get() {
        return campaign?.apply {
            // The linked campaign is changed in place; isRead there comes from status equal to
            // "read", not from this object's isRead field. Without a campaign, a new empty
            // CampaignModel is returned.
            isRead = this@CampaignSessionModel.status == "read"
            sessionId = this@CampaignSessionModel.id
            clinic = this@CampaignSessionModel.clinic
        } ?: CampaignModel()
    }
}
