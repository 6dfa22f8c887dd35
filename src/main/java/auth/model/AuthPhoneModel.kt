package auth.model

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Prefix and number are kept as separate strings, not one value.
 */
data class AuthPhoneModel(
    @ApiField("prefix")
    val prefix: String,

    @ApiField("number")
    val number: String,
)
