package me.ondoc.data.models.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import me.ondoc.data.models.FileModel

/**
 * An uploaded file as the editing screens hold it; id -1 means the file has no server id.
 */
@Parcelize
data class LocalFileModel(
    val id: Long = -1L,
    val type: String? = null,
    val thumb: String? = null,
    val original: String? = null,
    val previewName: String? = null,
    val userFileName: String? = null,
) : Parcelable {

    constructor(file: FileModel) : this(file.id, file.type, file.thumb, file.original, file.previewName, file.userFileName)
}
