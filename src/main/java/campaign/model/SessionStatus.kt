package campaign.model

import com.google.gson.annotations.SerializedName as ApiField

/**
 * State of a campaign session as the server reports it.
 */
enum class SessionStatus {
    @ApiField("active")
    ACTIVE,

    @ApiField("inactive")
    INACTIVE,
}
