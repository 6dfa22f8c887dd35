package app.models

import com.google.gson.annotations.SerializedName

/**
 * The account a related profile belongs to.
 */
data class Account(
    @SerializedName("id") val id: Long,
)
