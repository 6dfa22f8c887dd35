/*
 * Limits a Material date picker to a given set of days and keeps that rule across parceling. The
 * picker's epoch millis become a calendar date in zoneId, which is matched against the available
 * days. writeToParcel and the creator must use the same field order.
 */
package calendar2

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class AvailableDatesValidator(
    val availableDates: Set<ZonedDateTime>,
    val zoneId: ZoneId
) : CalendarConstraints.DateValidator, Parcelable {

    /**
     * Each entry keeps only its calendar day in its own zone, so the time of day is dropped.
     */
    val dates = availableDates.map { it.truncatedTo(ChronoUnit.DAYS).toLocalDate() }

    override fun isValid(date: Long): Boolean {
        // Morning and evening millis of one day in zoneId give the same LocalDate, so both pass or
        // both fail.
        val currentDate = LocalDateTime.ofInstant(Instant.ofEpochMilli(date), zoneId).toLocalDate()
        return dates.contains(currentDate)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many dates come before the zone.
        dest.writeInt(availableDates.size)
        for (date in availableDates) {
            dest.writeSerializable(date)
        }
        dest.writeSerializable(zoneId)
    }

    companion object {
        @JvmField
        val CREATOR = AvailableDatesValidatorCreator()
    }

    class AvailableDatesValidatorCreator : Parcelable.Creator<AvailableDatesValidator> {
        override fun createFromParcel(source: Parcel): AvailableDatesValidator {
            val size = source.readInt()
            // Sized from the count, and a LinkedHashSet keeps the order in which the dates were
            // written.
            val dates = LinkedHashSet<ZonedDateTime>(size)
            for (i in 0 until size) {
                dates += source.readSerializable() as ZonedDateTime
            }
            val zoneId = source.readSerializable() as ZoneId
            return AvailableDatesValidator(dates, zoneId)
        }

        override fun newArray(size: Int): Array<AvailableDatesValidator?> = arrayOfNulls(size)
    }
}
