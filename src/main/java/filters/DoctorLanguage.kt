/*
 * Pairs a speaking language with its selected flag and parcels it by hand: the flag as an int
 * first, then the language's own fields.
 */
package filters

import android.os.Parcel
import android.os.Parcelable
import language.SpeakingLanguage

/**
 * One speaking language offered as a doctor filter, with whether the patient picked it.
 */
data class DoctorLanguage(
    val isSelected: Boolean,
    val language: SpeakingLanguage
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoctorLanguage> = object : Parcelable.Creator<DoctorLanguage> {
            // Reads in writeToParcel's order: the flag int, where nonzero means selected, then the
            // language through its own CREATOR.
            override fun createFromParcel(parcel: Parcel): DoctorLanguage = DoctorLanguage(
                parcel.readInt() != 0,
                SpeakingLanguage.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<DoctorLanguage?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Must stay before the language, since createFromParcel reads the flag first.
        out.writeInt(if (isSelected) 1 else 0)
        language.writeToParcel(out, flags)
    }
}
