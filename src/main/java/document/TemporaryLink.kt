/*
 * Immutable pair of URL strings that can travel between Android components as a Parcelable.
 */
package document

import android.os.Parcel
import android.os.Parcelable

data class TemporaryLink(
    val url: String,
    val successUrlContainsString: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the reads in createFromParcel, with url first.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(successUrlContainsString)
    }

    class TemporaryLinkCreator: Parcelable.Creator<TemporaryLink> {
        /**
         * Reads the strings back in write order; a null string makes !! throw a
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): TemporaryLink {
            return TemporaryLink(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TemporaryLink?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemporaryLink> = TemporaryLinkCreator()
    }
}
