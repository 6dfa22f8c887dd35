/*
 * Parcelable pair of start and end date strings. The private Parcel constructor must read
 * startDate and then endDate, the same order writeToParcel writes them; swapping either side would
 * exchange the two values. CREATOR is the JvmField that Android looks up to rebuild instances.
 */
package me.ondoc.data.models

import android.os.Parcel
import android.os.Parcelable

class TimeModel() : Parcelable {

    var startDate: String? = null

    var endDate: String? = null

    private constructor(parcelIn: Parcel) : this() {
        startDate = parcelIn.readString()
        endDate = parcelIn.readString()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startDate)
        dest.writeString(endDate)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<TimeModel> = object : Parcelable.Creator<TimeModel> {

            override fun createFromParcel(source: Parcel): TimeModel {
                return TimeModel(source)
            }

            override fun newArray(size: Int): Array<TimeModel?> {
                return arrayOfNulls(size)
            }

        }

    }
}
