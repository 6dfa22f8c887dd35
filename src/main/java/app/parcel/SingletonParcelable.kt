/*
 * A Parcelable object that writes one int and, when read, consumes it and returns this same
 * instance, so unparcelling never creates a second copy.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

object SingletonParcelable : SingletonParcelType {

    @Suppress("UNUSED")
    @JvmField
    val CREATOR: Parcelable.Creator<SingletonParcelable> = SingletonCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class SingletonCreator : Parcelable.Creator<SingletonParcelable> {
        override fun newArray(size: Int): Array<SingletonParcelable?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel): SingletonParcelable {
            // Reading the int keeps the parcel position aligned with writeToParcel.
            parcel.readInt()

            return SingletonParcelable
        }
    }
}
