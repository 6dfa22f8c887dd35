package me.ondoc.data.models

/**
 * The id prefix keeps names distinct. With no names it gives "42_".
 */
val FileModel.downloadFileName get() = "${id}_${userFileName ?: previewName ?: ""}"
val FileModel.fileName: String?
    get() = previewName ?: userFileName ?: original?.substringAfterLast("/")

// The same names in the getter form that callers use (file.getFileName()).
@JvmName("downloadFileNameOf") fun FileModel.getDownloadFileName(): String = downloadFileName
@JvmName("fileNameOf") fun FileModel.getFileName(): String? = fileName
