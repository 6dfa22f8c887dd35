/*
 * Describes a time zone by its fractional-hour offset, display name and affiliation, built either
 * from a city or from a device TimeZone. equals and hashCode use all three fields, while
 * isSameTimeZone compares only the offset. The display text and the TimeZone lookup are both
 * derived from the offset alone.
 */
package me.ondoc.data.models

import java.io.Serializable
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TimeZoneOffsetModel(private val tzOffset: Double,
                          private val tzName: String,
                          var tzAffiliation: TimeAffiliationType)
    : Serializable {

    constructor(city: CityModel, timeAffiliation: TimeAffiliationType = TimeAffiliationType.CLINICS)
            : this(city.tzOffset, city.tzName, timeAffiliation)

    /**
     * Uses the offset in effect now, daylight saving included, in fractional hours, so +5:30
     * (19,800,000 ms) becomes 5.5.
     */
    constructor(timeZone: TimeZone, timeAffiliation: TimeAffiliationType = TimeAffiliationType.YOURS)
            : this(timeZone.getOffset(System.currentTimeMillis()).toLong()
            .let { it.toDouble() / TimeUnit.HOURS.toMillis(1) }, timeZone.displayName, timeAffiliation)

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as TimeZoneOffsetModel

        if (tzOffset != other.tzOffset) return false

        if (tzName != other.tzName) return false

        if (tzAffiliation != other.tzAffiliation) return false

        return true

    }

    override fun hashCode(): Int {
        var result = tzOffset.hashCode()
        result = 31 * result + tzName.hashCode()
        result = 31 * result + tzAffiliation.hashCode()
        return result
    }

    /**
     * Drops the fraction before converting, so 5.5 becomes 5 hours (18,000,000 ms), and the first
     * zone ID listed for that whole-hour offset is used.
     */
    val timeZone get() = TimeZone.getTimeZone(TimeZone.getAvailableIDs(tzOffset.toInt() * 60 * 60 * 1000)[0])

    fun tzNameUiPresentation() = "UTC ${uiTzOffset()}"

    /**
     * Shows one decimal only when the offset has a fraction: 5.5 gives "+5.5" and -3.0 gives "-3".
     * The default locale decides the decimal separator.
     */
    private fun uiTzOffset() = Math.abs(tzOffset).rem(1).let { rest ->

        val format = if (rest > 0) "1" else "0"

        String.format("${getSignTz()}%.${format}f", Math.abs(tzOffset))

    }

    /**
     * A null argument counts as the same zone. Names and affiliations are ignored, so any two
     * zones at +3 match.
     */
    fun isSameTimeZone(timeZoneOffset: TimeZoneOffsetModel?): Boolean {

        timeZoneOffset ?: return true

        if (this === timeZoneOffset) return true

        if (tzOffset != timeZoneOffset.tzOffset) return false

        return true

    }

    /**
     * Zero gets "+", so UTC shows as "UTC +0"; only NaN reaches the empty branch.
     */
    private fun getSignTz() = when {
        tzOffset >= 0 -> "+"
        tzOffset < 0 -> "-"
        else -> ""
    }

}
