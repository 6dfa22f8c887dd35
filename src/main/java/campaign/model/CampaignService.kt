/*
 * Named group of campaign service lines. Its id is nullable, so a group can exist without one.
 */
package campaign.model

import com.google.gson.annotations.SerializedName

data class CampaignService(
    @SerializedName("id")
    var id: Long?,

    @SerializedName("name")
    var name: String,

    @SerializedName("items")
    var items: List<CampaignServiceItem>
)
