/*
 * A Parcelable filter for clinic queries, either the default or clinics with one insurance program
 * id. Each case writes and reads its own parcel data, so its writer and reader must stay in step.
 * Default unparcels back to the same singleton.
 */
package app.mvp

import android.os.Parcel
import android.os.Parcelable

sealed class InsuranceProgramFilter : Parcelable {
    data object Default : InsuranceProgramFilter() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A single marker int is written, and createFromParcel must read exactly that int
            // before returning the singleton.
            out.writeInt(1)
        }

        override fun toString(): String = "Default"

        @JvmField
        val CREATOR: Parcelable.Creator<Default> = object : Parcelable.Creator<Default> {
            override fun createFromParcel(parcel: Parcel): Default {
                parcel.readInt()
                return Default
            }

            override fun newArray(size: Int): Array<Default?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Fetch clinics which have given [programId].
     */
    data class ClinicsWithSpecificInsuranceProgramOnly(val programId: Long) : InsuranceProgramFilter() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the id is written, and the creator reads one long back into programId.
            out.writeLong(programId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ClinicsWithSpecificInsuranceProgramOnly> =
                object : Parcelable.Creator<ClinicsWithSpecificInsuranceProgramOnly> {
                    override fun createFromParcel(parcel: Parcel): ClinicsWithSpecificInsuranceProgramOnly {
                        return ClinicsWithSpecificInsuranceProgramOnly(programId = parcel.readLong())
                    }

                    override fun newArray(size: Int): Array<ClinicsWithSpecificInsuranceProgramOnly?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
