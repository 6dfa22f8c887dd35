package campaign.model

import com.google.gson.annotations.SerializedName as ApiField

/**
 * id may be null here, unlike the other campaign models; items may be empty.
 */
data class CampaignService(
    @ApiField("id")
    var id: Long?,

    @ApiField("name")
    var name: String,

    @ApiField("items")
    var items: List<CampaignServiceItem>
)
