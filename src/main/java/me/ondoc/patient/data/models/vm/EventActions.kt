/*
 * Maps action names from strings to a fixed set of event actions, each carrying a label string
 * resource and a color resource. Callers use the derived flags to decide whether an action shows a
 * label and whether it appears in the status panel.
 */
package me.ondoc.patient.data.models.vm

import android.content.Context
import design.R as DesignR
import localization.R
import colors.ColorIds as ThemeColors

enum class EventActions(private val textRes: Int, val colorRes: Int) {
    CONFIRM(R.string.events_action_confirm, ThemeColors.accent),
    ARCHIVE(R.string.archive, DesignR.color.default_red),
    DECLINE(R.string.decline, DesignR.color.default_red),
    CANCEL(R.string.cancel, DesignR.color.default_red),
    DELETE(R.string.delete, DesignR.color.default_red),
    PAY(R.string.pay, DesignR.color.white),
    UNKNOWN(0, DesignR.color.text_primary),
    SELECT_PAYMENT_METHOD(R.string.select, DesignR.color.white),
    PAY_WITH_MANUAL_PAYMENT(R.string.pay, DesignR.color.white),
    ADD_CARD(R.string.add_card, DesignR.color.white);

    /**
     * A text resource of 0 marks an action without a label, and only UNKNOWN has one, so this
     * returns an empty string instead of resolving a resource.
     */
    fun getText(context: Context) = if (textRes == 0) "" else context.getString(textRes)

    val isShowInStatusPanel: Boolean
        get() {
            return when (this) {
                UNKNOWN, DELETE -> false
                else -> true
            }
        }

    val isHasTextLabel: Boolean
        get() {
            return textRes != 0
        }

    companion object {

        fun fromAction(period: String?): EventActions {
            // Input is uppercased before matching, so "confirm" finds CONFIRM; a null input or an
            // unmatched name yields UNKNOWN.
            return period?.uppercase()?.let { name -> values().firstOrNull { it.name == name } } ?: UNKNOWN
        }
    }
}
