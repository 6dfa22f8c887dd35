/*
 * Parcelable LiveKit session data: token, display name, server URL and doctor id, written by
 * writeToParcel and rebuilt through CREATOR.
 */
package me.ondoc.data.models.response

import android.os.Parcel
import android.os.Parcelable

class LivekitSession(
    val token: String? = null,
    var displayName: String? = null,
    val serverUrl: String? = null,
    var doctorId: Long = -1
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match the argument order in createFromParcel; swapping two writes would
     * put values into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(token)
            writeString(displayName)
            writeString(serverUrl)
            writeLong(doctorId)
        }
    }

    class Creator : Parcelable.Creator<LivekitSession> {
        /**
         * Reads the three strings, then the long, in the same order they were written; a doctor id
         * that was never set comes back as -1.
         */
        override fun createFromParcel(parcel: Parcel) = LivekitSession(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong())
        override fun newArray(size: Int): Array<LivekitSession?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LivekitSession> = Creator()
    }
}
