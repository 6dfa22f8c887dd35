package app.models

import com.google.gson.annotations.SerializedName as ApiField

/**
 * The account a related profile belongs to.
 */
data class Account(
    @ApiField("id") val id: Long,
)
