/*
 * Converts card access levels to and from lowercase names; parsing ignores case, and null or
 * unrecognised text yields UNKNOWN, which toType writes as "unknown".
 */
package me.ondoc.data.models

import java.util.Locale

enum class DoctorCardAccessType {
    SELF_VIEW_ONLY,
    SELF_VIEW_AND_CREATE,
    FULL_VIEW_AND_CREATE,
    UNKNOWN;

    fun toType(): String {
        return name.lowercase(Locale.ROOT)
    }

    companion object {
        fun fromType(type: String?): DoctorCardAccessType {
            for (cardType in values()) {
                if (cardType.name.equals(type, ignoreCase = true)) {
                    return cardType
                }
            }
            return UNKNOWN
        }
    }
}
