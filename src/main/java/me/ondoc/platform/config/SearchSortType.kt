/*
 * Search sort orders, each bound by Gson to its lowercase JSON name, such as "nearest".
 */
package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName

enum class SearchSortType {
    @SerializedName(value = "nearest")
    Nearest,

    @SerializedName(value = "closest")
    Closest,

    @SerializedName(value = "cheapest")
    Cheapest,

    @SerializedName(value = "rating")
    Rating
}
