package campaign.model

import com.google.gson.annotations.SerializedName as ApiField

/**
 * There is no id, so two items are equal when name and isBold match.
 */
data class CampaignServiceItem(
    @ApiField("name")
    var name: String,

    @ApiField("isBold")
    var isBold: Boolean
)
