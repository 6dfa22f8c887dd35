/*
 * Names clinic group wrapper kinds, each stored as its lowercase name.
 */
package me.ondoc.data.wrappers

import io.realm.c2_2

enum class ClinicGroupModelWrapperType : c2_2 {
    SECOND_OPINION;

    override fun toType(): String {
        return this.name.lowercase()
    }
}
