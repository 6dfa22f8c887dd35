package app.models

import com.google.gson.annotations.SerializedName

/**
 * The account profile that owns a profile relation.
 */
data class ProfileOwner(
    @SerializedName("id") val id: Long,
)
