/*
 * Represents a help desk issue read from JSON and passed between components as a Parcelable.
 * writeToParcel packs the fields in one fixed order and marks nullable lists and nested objects
 * with an int flag. The creator reads them back in exactly that order, so changing either side
 * alone breaks every read of the fields after the change.
 */
package app.issue.model

import android.os.Parcel
import android.os.Parcelable
import app.clinic.FileModel2
import com.google.gson.annotations.SerializedName
import java.util.Date

data class HelpDeskIssue(
            @SerializedName("id") val id: Long,
    @SerializedName("createdAt") val createdAt: Date?,
           @SerializedName("status") val status: HelpDeskIssueStatus,
            @SerializedName("title") val title: String,
      @SerializedName("description") val description: String?,
            @SerializedName("files") val files: List<FileModel2>?,
    @SerializedName("assigneeTeam") val assigneeTeam: String?,
@SerializedName("assigneeClinicGroup") val assigneeClinicGroup: AssigneeClinicGroup?,
    @SerializedName("assigneeClinic") val assigneeClinic: AssigneeClinic?,
         @SerializedName("isUnread") val isUnread: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpDeskIssue> = HelpDeskIssueCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(id)
        // Date is Serializable, so it goes through the serialization path and comes back with a
        // cast. A null date writes and reads as null.
        writeSerializable(createdAt)
        // The status is stored by enum name, and valueOf reads it back. A name that no longer
        // matches a constant throws IllegalArgumentException.
        writeString(status.name)
        writeString(title)
        writeString(description)
        // Nullable values are preceded by a 0/1 presence flag
        if (files == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The count is written before the elements so the reader knows how many readParcelable
            // calls to make. An empty list writes flag 1 and then 0.
            writeInt(files.size)
            files.forEach { writeParcelable(it, flags) }
        }
        writeString(assigneeTeam)
        if (assigneeClinicGroup == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Nested objects are written inline through their own writeToParcel, with no class
            // name. That is why the reader calls their CREATOR directly instead of readParcelable.
            assigneeClinicGroup.writeToParcel(this, flags)
        }
        if (assigneeClinic == null) {
            writeInt(0)
        } else {
            writeInt(1)
            assigneeClinic.writeToParcel(this, flags)
        }
        // Boolean is stored as int 1 or 0.
        writeInt(if (isUnread) 1 else 0)
    }

    private class HelpDeskIssueCreator : Parcelable.Creator<HelpDeskIssue> {
        /**
         * Any nonzero flag counts as present. A flag of 0 makes the reader skip that field's data
         * entirely.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            HelpDeskIssue(
                id = readLong(),
                createdAt = readSerializable() as Date?,
                status = HelpDeskIssueStatus.valueOf(readString()!!),
                title = readString()!!,
                description = readString(),
                files = when (readInt()) {
                    0 -> null
                    else -> {
                        val size = readInt()
                        val files = ArrayList<FileModel2?>(size)
                        // readParcelable's result is nullable, so the list is built with a
                        // nullable element type before it is returned.
                        for (i in 0 until size) files.add(readParcelable(HelpDeskIssue::class.java.classLoader))
                        files as List<FileModel2>
                    }
                },
                assigneeTeam = readString(),
                assigneeClinicGroup = when (readInt()) {
                    0 -> null
                    else -> AssigneeClinicGroup.CREATOR.createFromParcel(this)
                },
                assigneeClinic = when (readInt()) {
                    0 -> null
                    else -> AssigneeClinic.CREATOR.createFromParcel(this)
                },
                isUnread = readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<HelpDeskIssue>(size)
    }
}
