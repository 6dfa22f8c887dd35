package app.story

import com.google.gson.annotations.SerializedName

/**
 * A slide's text (HTML) and where it stands on the slide.
 */
data class SlideText(
    @SerializedName("text") val htmlText: String?,
    @SerializedName("position") val textPosition: TextPosition?,
)
