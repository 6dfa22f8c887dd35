/*
 * Holds one diagnosis entry, read by Gson under its JSON field names, and lets it pass between
 * Android components as a Parcelable. An optional parent diagnosis is nested inside it. Writing
 * and reading walk the parent chain recursively, so a whole ancestry travels in one parcel.
 * Equality, hashing and the text form also take in the full parent chain.
 */
package app.medical.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DiagnosisModel(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("code") val code: String,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("hasChildren") private val hasChildren: Boolean,
    @field:SerializedName("parent") val parent: DiagnosisModel?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The field order here is the parcel format that createFromParcel reads back, so both must
     * change together. The parent is written inline after a 0/1 presence flag: a child with one
     * parent writes id, code, title, its flag, 1, then the parent's id, code, title, flag and 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = parcel.run {
        writeLong(id)
        writeString(code)
        writeString(title)
        writeInt(if (hasChildren) 1 else 0)
        if (parent == null) {
            writeInt(0)
        } else {
            writeInt(1)
            parent.writeToParcel(this, flags)
        }
    }

    /**
     * Two diagnoses are equal only if every field matches, and the parent comparison recurses up
     * the whole chain.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as DiagnosisModel

        if (id != other.id) return false
        if (code != other.code) return false
        if (title != other.title) return false
        if (hasChildren != other.hasChildren) return false
        if (parent != other.parent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + hasChildren.hashCode()
        result = 31 * result + (parent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DiagnosisModel(id=$id, code=$code, title=$title, hasChildren=$hasChildren, parent=$parent)"
    }

    class ParcelCreator : Parcelable.Creator<DiagnosisModel> {
        /**
         * Arguments are evaluated in the order written, which mirrors writeToParcel. A nonzero
         * presence flag recurses through CREATOR to rebuild the parent from the bytes that follow,
         * before this object is built.
         */
        override fun createFromParcel(parcel: Parcel): DiagnosisModel = parcel.run {
            DiagnosisModel(
                id = readLong(),
                code = readString()!!,
                title = readString()!!,
                hasChildren = readInt() != 0,
                parent = if (readInt() == 0) null else CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<out DiagnosisModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiagnosisModel> = ParcelCreator()
    }
}
