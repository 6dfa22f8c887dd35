/*
 * Carries a file's pixel width and height, parsed by Gson and parcelled as two ints. FileModel2
 * writes and reads it inline inside its own parcel.
 */
package app.clinic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OriginalFileInfo(
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OriginalFileInfo> {
            // Reads width and then height, the same order writeToParcel writes them, and adds no
            // presence flag of its own.
            override fun createFromParcel(source: Parcel) =
                OriginalFileInfo(
                    source.readInt(),
                    source.readInt()
                )

            override fun newArray(size: Int) =
                arrayOfNulls<OriginalFileInfo>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
    }
}
