/*
 * Gives certificate wrappers one type, ALL, stored as the string "all".
 */
package me.ondoc.data.wrappers

import io.realm.c2_2

enum class CertificateWrapperType : c2_2 {
    ALL;

    override fun toType() = "all"
}
