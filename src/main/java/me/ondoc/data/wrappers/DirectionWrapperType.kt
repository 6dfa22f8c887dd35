/*
 * Names direction wrapper types, each stored as its lowercased name, so SEARCH becomes "search".
 */
package me.ondoc.data.wrappers

import io.realm.c2_2

enum class DirectionWrapperType : c2_2 {
    ALL,
    SEARCH;

    override fun toType(): String = name.lowercase()
}
