/*
 * Contract for requesting a temporary link by its numeric id.
 */
package help.access

import document.TemporaryLink

internal interface FetchLinkUseCase {
    suspend fun fetchLink(id: Long): Result<TemporaryLink>
}
