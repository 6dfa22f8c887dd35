/*
 * Maps action strings to enum constants, each paired with a string resource for its button label.
 */
package me.ondoc.patient.data.models.vm

import android.content.Context
import common.EmptyRes
import resources.StringRes

enum class DrabeBexActions(@androidx.annotation.StringRes private val textRes: Int) {
    CREATE(StringRes.second_opinion_action_request),
    START(StringRes.second_opinion_action_start),
    CANCEL(StringRes.cancel),
    CHAT(StringRes.doctor_consultation_chat),
    PAY(StringRes.pay_by_card),
    UNKNOWN(EmptyRes.empty);

    /**
     * The string form of an action is the constant's name in lower case, so PAY becomes "pay".
     */
    private fun toAction() = name.lowercase()

    fun getText(context: Context): String = context.getString(textRes)

    /**
     * False for UNKNOWN, whose resource is EmptyRes.empty.
     */
    fun isHasTextLabel() = textRes != EmptyRes.empty

    companion object {
        /**
         * Matching is case sensitive: null, "PAY" or any unmatched text gives UNKNOWN.
         */
        fun fromAction(action: String?) =
            when (action) {
                CREATE.toAction() -> CREATE
                START.toAction() -> START
                CANCEL.toAction() -> CANCEL
                CHAT.toAction() -> CHAT
                PAY.toAction() -> PAY
                else -> UNKNOWN
            }
    }
}
