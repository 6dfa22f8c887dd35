package me.ondoc.data.models.local

import android.os.Parcelable
import app.datetime.DateTimeHelper
import kotlinx.parcelize.Parcelize
import me.ondoc.data.models.NoteModel
import me.ondoc.data.models.NoteRequestModel
import java.util.Date

/**
 * A personal note as its edit screen holds it: name, text, when it was made (millis) and its
 * files. canDelete comes from the note's access rights and is true for a new note.
 */
@Parcelize
class LocalNoteModel(
    var name: String? = null,
    var descriptions: String? = null,
    var madeAt: Long? = Date().time,
    var files: ArrayList<LocalFileModel> = arrayListOf(),
    var canDelete: Boolean = true,
) : Parcelable {

    constructor(model: NoteModel) : this(
        name = model.title,
        descriptions = model.text,
        madeAt = model.creationTime,
        files = model.files.orEmpty().mapTo(arrayListOf()) { LocalFileModel(it) },
        canDelete = model.access?.isCanDelete ?: true,
    )

    fun toRequestModel() = NoteRequestModel(
        title = name,
        text = descriptions,
        madeAt = DateTimeHelper.formatIsoDateTimeMillis(madeAt),
        files = files.map { it.id },
    )
}
