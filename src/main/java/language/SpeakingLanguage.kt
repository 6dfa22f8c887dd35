/*
 * A Parcelable pair of a country code and a writing value. Both strings are written and read back
 * in the same order, and a null read throws.
 */
package language

import android.os.Parcel
import android.os.Parcelable

data class SpeakingLanguage(
    val countryCode: String,
    val writing: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = SpeakingLanguageCreator()

        private const val NO_FLAGS = 0
    }

    /**
     * Zero because the object holds no file descriptors.
     */
    override fun describeContents(): Int = NO_FLAGS

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        parcel.writeString(writing)
    }

    class SpeakingLanguageCreator : Parcelable.Creator<SpeakingLanguage> {
        override fun createFromParcel(parcel: Parcel): SpeakingLanguage = SpeakingLanguage(
            countryCode = parcel.readString()!!,
            writing = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<SpeakingLanguage?> = arrayOfNulls(size)
    }
}
