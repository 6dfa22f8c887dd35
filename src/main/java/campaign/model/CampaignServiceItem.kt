/*
 * Single display line inside a service group, with a flag that marks it bold.
 */
package campaign.model

import com.google.gson.annotations.SerializedName

data class CampaignServiceItem(
    @SerializedName("name")
    var name: String,

    @SerializedName("isBold")
    var isBold: Boolean
)
