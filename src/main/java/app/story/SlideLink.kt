package app.story

import com.google.gson.annotations.SerializedName as c_2

/**
 * url and title are required, but color may be absent.
 */
data class SlideLink(
        @c_2("url") val url: String,
        @c_2("color") val color: String?,
        @c_2("title") val title: String      ,
)
