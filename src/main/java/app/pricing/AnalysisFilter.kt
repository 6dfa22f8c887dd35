/*
 * Carries the analyses catalogue's search filter through a Parcel. writeToParcel writes the city
 * through CityModel2's own parceling, the booleans as ints, the id lists as long arrays and the
 * patient type by its enum name. CREATOR reads them back in that same sequence.
 */
package app.pricing

import android.os.Parcel
import android.os.Parcelable
import app.clinic.CityModel2

/**
 * The filter the analyses catalogue is searched with. Parcels by hand, so writeToParcel and
 * CREATOR keep the same field order.
 */
data class AnalysisFilter(
    val city: CityModel2,
    val canChangeCity: Boolean,
    val categoryIds: List<Long>,
    val diseaseIds: List<Long>,
    val bodySystemIds: List<Long>,
    val patientType: PatientType,
    val isComplex: Boolean,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        city.writeToParcel(dest, flags)
        dest.writeInt(if (canChangeCity) 1 else 0)
        dest.writeLongArray(categoryIds.toLongArray())
        dest.writeLongArray(diseaseIds.toLongArray())
        dest.writeLongArray(bodySystemIds.toLongArray())
        // Stored by name, so renaming a PatientType constant makes valueOf throw on a parcel
        // written with the old name.
        dest.writeString(patientType.name)
        dest.writeInt(if (isComplex) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnalysisFilter> {
            override fun createFromParcel(parcel: Parcel) = AnalysisFilter(
                city = CityModel2.CREATOR.createFromParcel(parcel),
                canChangeCity = parcel.readInt() != 0,
                categoryIds = parcel.createLongArray()!!.toList(),
                diseaseIds = parcel.createLongArray()!!.toList(),
                bodySystemIds = parcel.createLongArray()!!.toList(),
                patientType = PatientType.valueOf(parcel.readString()!!),
                isComplex = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<AnalysisFilter?> = arrayOfNulls(size)
        }
    }
}
