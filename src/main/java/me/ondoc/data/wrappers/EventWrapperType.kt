/*
 * Lists the event wrapper types, each of which uses its lowercased name as its type string.
 */
package me.ondoc.data.wrappers

import io.realm.c2_2
import java.util.Locale

enum class EventWrapperType : c2_2 {
    ACTUAL,
    ARCHIVED;

    override fun toType(): String {
        return name.lowercase(Locale.getDefault())
    }
}
