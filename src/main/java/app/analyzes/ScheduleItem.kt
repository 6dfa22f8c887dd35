/*
 * Pairs an analysis with optional from and to strings and converts the pair to and from an Android
 * Parcel.
 */
package app.analyzes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScheduleItem(
        @field:SerializedName("analysis") val analysis: AnalysisEmbed,
        @field:SerializedName("from") val from: String?,
        @field:SerializedName("to") val to: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The analysis is written inline with no presence marker, since the field is non-null. The
        // reader therefore calls AnalysisEmbed.CREATOR directly at the same parcel position.
        analysis.writeToParcel(dest, flags)
        dest.writeString(from)
        dest.writeString(to)
    }

    class ScheduleItemCreator : Parcelable.Creator<ScheduleItem> {
        override fun newArray(size: Int): Array<ScheduleItem?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): ScheduleItem {
            val analysisEmbed = AnalysisEmbed.CREATOR.createFromParcel(source)
            // readString gives back null wherever a null from or to was written.
            val from = source.readString()
            val to = source.readString()

            return ScheduleItem(analysisEmbed, from, to)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleItem> = ScheduleItemCreator()
    }
}
