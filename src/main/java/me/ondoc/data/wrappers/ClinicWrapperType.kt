/*
 * Names clinic wrapper kinds; toType turns FAVORITE, for example, into "favorite".
 */
package me.ondoc.data.wrappers

import io.realm.c2_2

enum class ClinicWrapperType : c2_2 {
    ALL, FAVORITE, MY, SEARCH, SHARED;

    override fun toType(): String {
        return this.name.lowercase()
    }
}
