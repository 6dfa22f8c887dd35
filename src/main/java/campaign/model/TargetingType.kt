package campaign.model

import com.google.gson.annotations.SerializedName

/**
 * Which clinics a campaign is offered at: none, all, a chosen set, or a single one.
 */
enum class TargetingType {
    @SerializedName("none")
    NONE,

    @SerializedName("all")
    ALL,

    @SerializedName("targeting")
    TARGETING,

    @SerializedName("single")
    SINGLE,
}
