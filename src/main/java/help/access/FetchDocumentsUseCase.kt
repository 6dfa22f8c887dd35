/*
 * Contract for loading documents as a paged list, with failure carried in Result.
 */
package help.access

import app.network2.PagedList
import document.Document

interface FetchDocumentsUseCase {
    suspend operator fun invoke(): Result<PagedList<Document>>
}
