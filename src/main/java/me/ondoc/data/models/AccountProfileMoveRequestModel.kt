package me.ondoc.data.models

import com.google.gson.annotations.SerializedName

/**
 * A pending request to move a family profile to its own account; names the profile relation it
 * belongs to.
 */
class AccountProfileMoveRequestModel(
    @SerializedName("accountProfileRelationId")
    val accountProfileRelationId: Long,
)
