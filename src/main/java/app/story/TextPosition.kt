package app.story

import com.google.gson.annotations.SerializedName

/**
 * Where a slide's text stands on the slide.
 */
enum class TextPosition {
    @SerializedName("top") Top,
    @SerializedName("center") Center,
    @SerializedName("bottom") Bottom,
}
