/*
 * Requests a temporary link by id and maps the endpoint model into TemporaryLink, keeping its url
 * and success marker.
 */
package help.access

import app.logging.Loggable
import app.logging.LoggerFactory
import app.model.TemporaryLinkModel
import app.network2.BaseUseCase
import document.TemporaryLink
import me.ondoc.patient.libs.network.emc.data.MelriRiaEndpoints

internal class FetchLinkUseCaseImpl(
    private val emcEndpoints: MelriRiaEndpoints) : BaseUseCase(), FetchLinkUseCase, Loggable by LoggerFactory.create() {

    override suspend fun fetchLink(id: Long): Result<TemporaryLink> = wrap2 {
        emcEndpoints.getTemporaryLink(id).toLinkModel()
    }

    /**
     * This is the same mapping as in the by-type use case, so keep both in step if TemporaryLink
     * changes.
     */
    private fun TemporaryLinkModel.toLinkModel() =
        TemporaryLink(
            url = url,
            successUrlContainsString = successUrlContainsString
        )
}
