package campaign.model

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Which clinics a campaign is offered at: none, all, a chosen set, or a single one.
 */
enum class TargetingType {
    @ApiField("none")
    NONE,

    @ApiField("all")
    ALL,

    @ApiField("targeting")
    TARGETING,

    @ApiField("single")
    SINGLE,
}
