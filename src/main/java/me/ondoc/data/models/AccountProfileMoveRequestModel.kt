package me.ondoc.data.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * A pending request to move a family profile to its own account; names the profile relation it
 * belongs to.
 */
class AccountProfileMoveRequestModel(
    @c_2("accountProfileRelationId")
    val accountProfileRelationId: Long,
)
