package app.story

import com.google.gson.annotations.SerializedName as c_2

/**
 * A slide's text (HTML) and where it stands on the slide.
 */
data class SlideText(
    @c_2("text") val htmlText: String?,
    @c_2("position") val textPosition: TextPosition?,
)
