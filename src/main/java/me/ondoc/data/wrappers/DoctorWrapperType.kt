/*
 * Names doctor wrapper types; toType lowercases each name, so SHARED gives "shared".
 */
package me.ondoc.data.wrappers

import io.realm.c2_2

enum class DoctorWrapperType : c2_2 {
    ALL,
    MY,
    SHARED,
    SEARCH;

    override fun toType(): String = name.lowercase()
}
