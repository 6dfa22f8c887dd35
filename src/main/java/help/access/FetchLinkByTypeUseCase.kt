/*
 * Contract for requesting a temporary link for a given link type.
 */
package help.access

import document.LinkType
import document.TemporaryLink

interface FetchLinkByTypeUseCase {
    suspend fun fetchLinkByType(type: LinkType): Result<TemporaryLink>
}
