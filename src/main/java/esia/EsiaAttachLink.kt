package esia

import com.google.gson.annotations.SerializedName

/**
 * The ESIA sign-in or attach page the server returns; the app opens [url] in a browser.
 */
data class EsiaAttachLink(
    @field:SerializedName("url")
    val url: String
)
