package campaign.model

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Whether the patient has opened a campaign session yet.
 */
enum class CampaignStatus {
    @ApiField("new")
    NEW,

    @ApiField("read")
    READ,
}
