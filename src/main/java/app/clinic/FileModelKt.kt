/*
 * Builds absolute URLs by prefixing baseUrl to a file path, and gives null when the receiver or
 * both paths are null.
 */
package app.clinic

import me.ondoc.data.models.FileModel

fun FileModel2?.originalUrl(baseUrl: String): String? =
    this?.let { it.original ?: it.thumb }?.let { baseUrl + it }

fun FileModel2?.thumbUrl(baseUrl: String): String? =
    this?.let { it.thumb ?: it.original }?.let { baseUrl + it }

fun FileModel?.thumbUrl(baseUrl: String): String? =
    this?.let { it.thumb ?: it.original }?.let { baseUrl + it }

/**
 * Falls back to the part after the last slash, so "a/b/scan.pdf" gives "scan.pdf".
 */
fun FileModel2.fileName(): String? =
    previewName ?: userFileName ?: original?.substringAfterLast("/")
