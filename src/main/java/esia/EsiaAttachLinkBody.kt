package esia

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Request body whose one field is serialized under the name "redirectUrl".
 */
data class EsiaAttachLinkBody(
    @field:ApiField("redirectUrl")
    val redirectUrl: String
)
