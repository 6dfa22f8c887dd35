/*
 * Limits a Material date picker to a fixed set of selectable days, and lets that limit survive
 * when the picker's constraints are parcelled. isValid turns the picker's epoch-millisecond value
 * into a UTC calendar date and checks whether the set contains it. writeToParcel and CREATOR write
 * and read the same layout, a count followed by that many serialized dates, so they must change
 * together.
 */
package selecttime

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.LinkedHashSet

class AvailableDatesValidator(
    private val availableDates: Set<LocalDate>,
) : CalendarConstraints.DateValidator {

    override fun isValid(date: Long): Boolean {
        // For example, 0 ms becomes 1970-01-01 in UTC, so that date must be in the set to be
        // selectable, whatever the device's time zone.
        return LocalDateTime.ofInstant(
            Instant.ofEpochMilli(date),
            ZoneOffset.UTC.normalized()
        ).toLocalDate() in availableDates
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(availableDates.size)
        availableDates.forEach { date ->
            out.writeSerializable(date)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableDatesValidator> =
            object : Parcelable.Creator<AvailableDatesValidator> {
                override fun createFromParcel(parcel: Parcel): AvailableDatesValidator {
                    val size = parcel.readInt()
                    // The set is sized from the count and keeps insertion order, so the written
                    // order is kept. A count of 0 gives an empty set, and then no date validates.
                    return LinkedHashSet<LocalDate>(size).apply {
                        for (x in 0 until size) {
                            this.add(parcel.readSerializable() as LocalDate)
                        }
                    }.let {
                        AvailableDatesValidator(availableDates = it)
                    }
                }

                override fun newArray(size: Int): Array<AvailableDatesValidator?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
