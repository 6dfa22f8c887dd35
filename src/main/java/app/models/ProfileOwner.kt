package app.models

import com.google.gson.annotations.SerializedName as ApiField

/**
 * The account profile that owns a profile relation.
 */
data class ProfileOwner(
    @ApiField("id") val id: Long,
)
