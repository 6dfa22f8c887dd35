/*
 * Immutable value for a signed document, pairing its name and time strings with a
 * SignedDocumentDto status and a nullable file.
 */
package document

import app.clinic.FileModel2
import app.model.SignedDocumentDto

data class SignedDocument(
    val id: Long,
    val name: String,
    val madeAt: String,
    val fullName: String,
    val signedAt: String,
    val status: SignedDocumentDto.SignedDocumentStatus,
    val file: FileModel2?
)
