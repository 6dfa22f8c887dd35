package campaign.model

import com.google.gson.annotations.SerializedName

/**
 * Whether the patient has opened a campaign session yet.
 */
enum class CampaignStatus {
    @SerializedName("new")
    NEW,

    @SerializedName("read")
    READ,
}
