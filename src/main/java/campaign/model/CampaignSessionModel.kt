/*
 * Session record that joins a campaign, its status and an optional clinic under one session id.
 */
package campaign.model

import app.clinic.ClinicModel2
import com.google.gson.annotations.SerializedName

data class CampaignSessionModel(
    @SerializedName("id")
    var id: Long,

    @SerializedName("status")
    var status: CampaignStatus,

    @SerializedName("clinic")
    var clinic: ClinicModel2?,

    @SerializedName("campaign")
    var campaign: CampaignModel,
)
