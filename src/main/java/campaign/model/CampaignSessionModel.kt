package campaign.model

import app.clinic.ClinicModel2
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Embeds the full CampaignModel rather than an id; clinic may be null.
 */
data class CampaignSessionModel(
    @ApiField("id")
    var id: Long,

    @ApiField("status")
    var status: CampaignStatus,

    @ApiField("clinic")
    var clinic: ClinicModel2?,

    @ApiField("campaign")
    var campaign: CampaignModel,
)
