/*
 * Holds one appointment time, which Gson reads from the JSON key "hour", and passes it between
 * Android components as a Parcelable by writing the ZonedDateTime as a single Serializable value.
 */
package doctor

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime
import com.google.gson.annotations.SerializedName

data class AppointmentHour(
        @SerializedName("hour")
        val date: ZonedDateTime
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(date)
    }

    override fun describeContents() = 0

    class AppointmentHourCreator: Parcelable.Creator<AppointmentHour> {
        /**
         * Reads back the one value that writeToParcel wrote, so the cast relies on both sides
         * keeping that same single-value layout.
         */
        override fun createFromParcel(parcel: Parcel) = AppointmentHour(parcel.readSerializable() as ZonedDateTime)

        override fun newArray(size: Int) = arrayOfNulls<AppointmentHour>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AppointmentHour> = AppointmentHourCreator()
    }
}
