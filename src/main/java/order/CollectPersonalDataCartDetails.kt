/*
 * Carries the clinic id, the analyses' ids and the desired location between screens by packing
 * them into a Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field order:
 * the clinic id, then the count of ids followed by each id, then the location.
 */
package order

import android.os.Parcel
import android.os.Parcelable
import cart.AnalyzesRepository

/** The order waiting for the patient's personal data: the city, the analyses and where to take them. */
data class CollectPersonalDataCartDetails(
    val clinicId: Long,
    val ids: List<Long>,
    val location: AnalyzesRepository.DesiredLocation,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(clinicId)
        dest.writeInt(ids.size)
        ids.forEach { dest.writeLong(it) }
        dest.writeParcelable(location, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CollectPersonalDataCartDetails> {
            override fun createFromParcel(parcel: Parcel): CollectPersonalDataCartDetails {
                val clinicId = parcel.readLong()
                // The count written first sizes the list: a count of 3 reads the next three longs
                // as ids, and a count of 0 gives an empty list.
                val ids = List(parcel.readInt()) { parcel.readLong() }
                // The location is read with this class's class loader so its Parcelable class can
                // be found, and the !! turns a null location into a NullPointerException.
                val location = parcel.readParcelable<AnalyzesRepository.DesiredLocation>(
                    CollectPersonalDataCartDetails::class.java.classLoader
                )!!
                return CollectPersonalDataCartDetails(clinicId, ids, location)
            }

            override fun newArray(size: Int): Array<CollectPersonalDataCartDetails?> = arrayOfNulls(size)
        }
    }
}
