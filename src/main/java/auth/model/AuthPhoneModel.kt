/*
 * Phone number kept as separate prefix and number strings, read and written by Gson under those
 * keys.
 */
package auth.model

import com.google.gson.annotations.SerializedName

data class AuthPhoneModel(
    @SerializedName("prefix")
    val prefix: String,

    @SerializedName("number")
    val number: String,
)
