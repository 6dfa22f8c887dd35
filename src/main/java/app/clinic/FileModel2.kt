/*
 * Describes an uploaded file by id, thumbnail and original paths, names, type and optional
 * original dimensions, parsed by Gson and sent through Parcels. writeToParcel writes six plain
 * fields and then a presence flag before the nested OriginalFileInfo. createFromParcel reads them
 * back in the same order and uses that flag to decide whether to read the nested object.
 */
package app.clinic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FileModel2(
    @SerializedName("id")
    val id: Long,
    @SerializedName("thumb")
    val thumb: String?,
    @SerializedName("original")
    val original: String?,
    @SerializedName("userFileName")
    val userFileName: String?,
    @SerializedName("previewName")
    val previewName: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("originalFileInfo")
    val originalFileInfo: OriginalFileInfo?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FileModel2> {
            // The last argument reads the flag, and only when it is non-zero reads the two ints
            // that belong to OriginalFileInfo.
            override fun createFromParcel(source: Parcel) =
                FileModel2(
                    source.readLong(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt().takeIf { it != 0 }
                        ?.let { OriginalFileInfo.CREATOR.createFromParcel(source) }
                )

            override fun newArray(size: Int) =
                arrayOfNulls<FileModel2>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(thumb)
        dest.writeString(original)
        dest.writeString(userFileName)
        dest.writeString(previewName)
        dest.writeString(type)
        // The flag is 1 and the nested fields follow, or just 0 when there is no info, so a file
        // without dimensions adds a single int to the parcel.
        originalFileInfo?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    override fun toString() =
        "FileModel(id=$id, thumb=$thumb, original=$original, userFileName=$userFileName, " +
                "previewName=$previewName, type=$type, originalFileInfo=$originalFileInfo)"
}
