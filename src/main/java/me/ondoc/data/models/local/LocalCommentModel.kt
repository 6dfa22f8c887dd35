/*
 * Holds a parcelable comment with its id, creation time, text, mood and attached files. It is
 * built from a CommentModel by from() and rebuilt from a Parcel by CREATOR. writeToParcel and
 * createFromParcel use the same field order, and the file list comes last as a typed list.
 */
package me.ondoc.data.models.local

import android.os.Parcel
import android.os.Parcelable
import me.ondoc.data.models.CommentModel
import java.util.Date
import kotlinx.parcelize.parcelableCreator

class LocalCommentModel: Parcelable {
    var id: Long = -1L
    var madeAt: Long = -1L
    var text: String? = null
    var mood: String? = null
    var files: MutableList<LocalFileModel> = mutableListOf()

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(madeAt)
        dest.writeString(text)
        dest.writeString(mood)
        dest.writeTypedList(files)
    }

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalCommentModel> =
            object : Parcelable.Creator<LocalCommentModel> {
                override fun createFromParcel(source: Parcel): LocalCommentModel {
                    val comment = LocalCommentModel()
                    comment.id = source.readLong()
                    comment.madeAt = source.readLong()
                    comment.text = source.readString()
                    comment.mood = source.readString()
                    // Fills the comment's existing empty files list in place, rebuilding each
                    // element through the Parcelable creator of LocalFileModel.
                    source.readTypedList(comment.files, parcelableCreator<LocalFileModel>())
                    return comment
                }

                override fun newArray(size: Int): Array<LocalCommentModel?> {
                    return arrayOfNulls(size)
                }
            }

        fun from(model: CommentModel?): LocalCommentModel {
            val comment = LocalCommentModel()
            if (model != null) {
                comment.id = model.id
                comment.madeAt = model.creationTime
                comment.text = model.text
                comment.mood = model.mood
                // Every entry of model.files must be non-null, because each one is unwrapped with
                // !!. A null list adds no files.
                comment.files.addAll(model.files?.map { LocalFileModel(it!!) } ?: emptyList())
            } else {
                // A null model gives a blank comment with id -1 and madeAt set to the current time
                // in epoch milliseconds.
                comment.madeAt = Date().time
            }
            return comment
        }
    }
}
