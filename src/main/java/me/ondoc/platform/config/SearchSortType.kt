package me.ondoc.platform.config

import com.google.gson.annotations.SerializedName as c_2

enum class SearchSortType {
    @c_2(value = "nearest")
    Nearest,

    @c_2(value = "closest")
    Closest,

    @c_2(value = "cheapest")
    Cheapest,

    @c_2(value = "rating")
    Rating
}
