/*
 * Declares the contract for fetching an ESIA attach link for one document.
 */
package emc.docs.esia

import esia.EsiaAttachLink

interface FetchDocumentsEsiaAuthLinkUseCase {
    suspend operator fun invoke(documentId: Long): Result<EsiaAttachLink>
}
