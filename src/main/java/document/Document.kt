/*
 * Immutable value for one document: id, name strings, unread flag and nullable file.
 */
package document

import app.clinic.FileModel2

data class Document(
    val id: Long,
    val name: String,
    val madeAt: String,
    val fullName: String,
    val isUnread: Boolean,
    val signByEsiaFile: FileModel2?
)
