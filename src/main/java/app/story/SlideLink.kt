/*
 * Gson model of a slide's link button; only color may be absent.
 */
package app.story

import com.google.gson.annotations.SerializedName

data class SlideLink(
        @SerializedName("url") val url: String,
        @SerializedName("color") val color: String?,
        @SerializedName("title") val title: String      ,
)
