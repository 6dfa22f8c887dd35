/*
 * Two city wrapper types; toType lowercases the name, so SEARCH becomes "search".
 */
package me.ondoc.data.wrappers

import io.realm.c2_2

enum class CityWrapperType : c2_2 {
    ALL, SEARCH;

    override fun toType() = name.lowercase()
}
