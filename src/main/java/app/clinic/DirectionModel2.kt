/*
 * Carries a direction's id, name and alias, parsed by Gson and passed between Android components
 * as a Parcelable. A hand-written CREATOR and writeToParcel must keep the same field order.
 */
package app.clinic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DirectionModel2(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String?,
    @SerializedName("alias")
    val alias: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DirectionModel2> {
            // Reads a long and then two strings, the exact order writeToParcel writes them, so
            // changing one side alone shifts every later value.
            override fun createFromParcel(source: Parcel) =
                DirectionModel2(
                    source.readLong(),
                    source.readString(),
                    source.readString()
                )

            override fun newArray(size: Int) =
                arrayOfNulls<DirectionModel2>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(alias)
    }

    /**
     * The text says DirectionModel rather than the class name, so logs show that label.
     */
    override fun toString() =
        "DirectionModel(id=$id, name=$name, alias=$alias)"
}
