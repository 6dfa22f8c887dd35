/*
 * Builds an offset model for the user's zone from its raw offset in hours and its ID, marked as
 * YOURS.
 */
package app.datetime

import me.ondoc.data.models.TimeAffiliationType
import me.ondoc.data.models.TimeZoneOffsetModel

fun currentOffset(): TimeZoneOffsetModel {
    return TimeZoneOffsetModel(getOffsetHours(), DateTimeHelper.getCurrentTimeZone().toTimeZone().id, TimeAffiliationType.YOURS)
}

/** The offset function as callers reach it, TimeZoneOffsets.currentOffset(). */
object TimeZoneOffsets {
    fun currentOffset(): TimeZoneOffsetModel = app.datetime.currentOffset()
}
