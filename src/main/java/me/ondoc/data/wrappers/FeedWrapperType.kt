/*
 * Lists the feed wrapper types, each of which uses its lowercased name as its type string.
 */
package me.ondoc.data.wrappers

import io.realm.c2_2
import java.util.Locale

enum class FeedWrapperType : c2_2 {
    TODAY,
    HISTORY;

    override fun toType(): String {
        return name.lowercase(Locale.getDefault())
    }
}
