/*
 * Two subway wrapper kinds, stored as lowercase names such as "all".
 */
package me.ondoc.data.wrappers

import io.realm.c2_2
import java.util.Locale

enum class SubwayWrapperType: c2_2 {
    ALL,
    SEARCH;

    override fun toType(): String {
        return name.lowercase(Locale.getDefault())
    }
}
