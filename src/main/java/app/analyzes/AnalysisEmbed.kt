/*
 * Carries one analysis entry, filled from JSON by Gson through the SerializedName keys, and
 * flattens it to and from an Android Parcel. writeToParcel and
 * AnalysisEmbedCreator.createFromParcel must handle the fields in the same order and encoding,
 * because a Parcel is read back by position with no field names. The CREATOR field in the
 * companion is what the Android framework looks up to rebuild instances.
 */
package app.analyzes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnalysisEmbed (
        @field:SerializedName("id") val id: Long,
        @field:SerializedName("isComplex") val isComplex: Boolean,
        @field:SerializedName("serviceCode") val serviceCode: String,
        @field:SerializedName("title") val title: String,
        @field:SerializedName("preparationDescription") val preparationDescription: String?,
        @field:SerializedName("durationInHours") val durationInHours: Int?,
        @field:SerializedName("isClinicVisitAllowed") val isClinicVisitAllowed: Boolean,
        @field:SerializedName("isDraneLioAllowed") val isDraneLioAllowed: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as 1 or 0 ints. The nullable Int gets a presence int first, so a duration of
     * 24 writes 1 then 24, while null writes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(if (isComplex) 1 else 0)
        dest.writeString(serviceCode)
        dest.writeString(title)
        dest.writeString(preparationDescription)
        if (durationInHours == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(durationInHours)
        }
        dest.writeInt(if (isClinicVisitAllowed) 1 else 0)
        dest.writeInt(if (isDraneLioAllowed) 1 else 0)
    }

    class AnalysisEmbedCreator : Parcelable.Creator<AnalysisEmbed> {
        override fun newArray(size: Int): Array<AnalysisEmbed?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads back in write order. The non-null asserts on serviceCode and title rely on
         * writeToParcel having written those non-null fields.
         */
        override fun createFromParcel(source: Parcel): AnalysisEmbed {
            val id = source.readLong()
            val isComplex = source.readInt() != 0
            val serviceCode = source.readString()
            val title = source.readString()
            val description = source.readString()
            // The first int is the presence marker, so the second readInt happens only when that
            // marker is nonzero.
            val durationInHours = if (source.readInt() == 0) null else source.readInt()
            val isClinicVisitAllowed = source.readInt() != 0
            val isDraneLioAllowed = source.readInt() != 0
            return AnalysisEmbed(
                    id = id,
                    isComplex = isComplex,
                    serviceCode = serviceCode!!,
                    title = title!!,
                    preparationDescription = description,
                    durationInHours = durationInHours,
                    isClinicVisitAllowed = isClinicVisitAllowed,
                    isDraneLioAllowed = isDraneLioAllowed
            )
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalysisEmbed> = AnalysisEmbedCreator()
    }
}
