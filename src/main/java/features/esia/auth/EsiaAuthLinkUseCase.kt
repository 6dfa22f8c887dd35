/*
 * Contract for fetching the ESIA attach link, returned wrapped in a Result.
 */
package features.esia.auth

import esia.EsiaAttachLink

interface EsiaAuthLinkUseCase {
    suspend operator fun invoke(): Result<EsiaAttachLink>
}
