/*
 * Contract for loading signed documents as a paged list in Result.
 */
package help.access

import app.network2.PagedList
import document.SignedDocument

internal interface FetchSignedDocumentsUseCase {
    suspend operator fun invoke(): Result<PagedList<SignedDocument>>
}
