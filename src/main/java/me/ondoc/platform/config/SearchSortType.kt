package me.ondoc.platform.config

import mh.c_2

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
