/*
 * A Parcelable singleton that writes one int and, when read back, consumes that int and returns
 * the same object.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

object FlagParcelable : FlagParcelType {

    @Suppress("UNUSED")
    @JvmField
    val CREATOR: Parcelable.Creator<FlagParcelable> = FlagCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class FlagCreator : Parcelable.Creator<FlagParcelable> {
        override fun newArray(size: Int): Array<FlagParcelable?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel): FlagParcelable {
            // Reading the int keeps the parcel position in step with the single writeInt.
            parcel.readInt()

            return FlagParcelable
        }
    }
}
