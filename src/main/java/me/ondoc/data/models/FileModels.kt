package me.ondoc.data.models

/**
 * The id prefix keeps names distinct. With no names it gives "42_".
 */
val FileModel.downloadFileName get() = "${id}_${userFileName ?: previewName ?: ""}"
val FileModel.fileName: String?
    get() = previewName ?: userFileName ?: original?.substringAfterLast("/")
