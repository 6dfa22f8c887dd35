package app.story

import com.google.gson.annotations.SerializedName as c_2

/**
 * Where a slide's text stands on the slide.
 */
enum class TextPosition {
    @c_2("top") Top,
    @c_2("center") Center,
    @c_2("bottom") Bottom,
}
