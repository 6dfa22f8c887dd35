package calendar2

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class FutureDatesValidator : CalendarConstraints.DateValidator, Parcelable {

    /**
     * This is today's date in the system default zone, as UTC midnight millis like the picker's dates, fixed when the instance is built.
     */
    val todayMillis = Instant.from(ZonedDateTime.now().withZoneSameLocal(ZoneOffset.UTC).truncatedTo(ChronoUnit.DAYS)).toEpochMilli()

    /**
     * Strict comparison: today's exact start fails, and any later instant passes.
     */
    override fun isValid(date: Long) = date > todayMillis

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No state to store; a placeholder value is written instead
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = FutureDatesValidatorCreator()
    }

    class FutureDatesValidatorCreator : Parcelable.Creator<FutureDatesValidator> {
        /**
         * The sender's todayMillis is not carried over; it is recomputed here at unparcel time.
         */
        override fun createFromParcel(source: Parcel): FutureDatesValidator {
            // Reads back the placeholder value
            source.readInt()
            return FutureDatesValidator()
        }

        override fun newArray(size: Int): Array<FutureDatesValidator?> = arrayOfNulls(size)
    }
}
