/*
 * Access levels a family member can hold, each with a display string and a lowercase wire form;
 * fromType maps null or unknown values to DENIED. LorreBexSettingsType indexes its descriptions by
 * ordinal, so the order VIEW, EDIT, DENIED must stay as it is.
 */
package me.ondoc.patient.data.models

import android.content.Context
import res.StringRes
import java.util.Locale

enum class FamilyUserAccessType(
    private val status: Int
) {
    VIEW(StringRes.access_view),
    EDIT(StringRes.access_create),
    DENIED(StringRes.access_denied);

    fun toReadableType(context: Context): String {
        return context.getString(status)
    }

    fun toType(): String {
        return name.lowercase(Locale.ROOT)
    }

    companion object {

        /**
         * Matches the lowercase names "view" and "edit" exactly; any other value, including null,
         * gives DENIED.
         */
        fun fromType(type: String?): FamilyUserAccessType {
            return when (type) {
                VIEW.toType() -> VIEW
                EDIT.toType() -> EDIT
                else -> DENIED
            }
        }
    }
}
