/*
 * Lists the repeat units, ties each to a plurals resource, and converts each unit to and from
 * lower-case strings.
 */
package me.ondoc.patient.data.models.vm

import android.content.res.Resources
import androidx.annotation.PluralsRes
import resources.PluralRes

enum class RepeatEventType(@PluralsRes private val namePeriod: Int) {
    DAY(PluralRes.label_notification_period_day),
    WEEK(PluralRes.label_notification_period_week),
    MONTH(PluralRes.label_notification_period_month),
    YEAR(PluralRes.label_notification_period_year);

    /**
     * count is passed twice: once to choose the plural form and once as the format argument.
     */
    fun getPeriodText(resources: Resources, count: Int): String =
        resources.getQuantityString(namePeriod, count, count)

    fun toType() = name.lowercase()

    companion object {
        // Null text, unknown text and case mismatches such as "WEEK" all fall back to DAY.
        fun fromType(type: String?): RepeatEventType =
            when (type) {
                DAY.toType() -> DAY
                WEEK.toType() -> WEEK
                MONTH.toType() -> MONTH
                YEAR.toType() -> YEAR
                else -> DAY
            }
    }
}
