/*
 * Gson request body carrying one redirect URL under the JSON key redirectUrl.
 */
package esia

import com.google.gson.annotations.SerializedName

data class EsiaAttachLinkBody(
    @field:SerializedName("redirectUrl")
    val redirectUrl: String
)
