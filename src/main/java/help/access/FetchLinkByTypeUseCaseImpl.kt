/*
 * Requests a temporary link for a link type. It sends the type's backend string to the endpoint
 * and maps the reply into TemporaryLink, keeping its url and success marker.
 */
package help.access

import app.logging.Loggable
import app.logging.LoggerFactory
import app.model.TemporaryLinkModel
import app.network2.BaseUseCase
import document.LinkType
import document.TemporaryLink
import me.ondoc.patient.libs.network.emc.data.MelriRiaEndpoints

internal class FetchLinkByTypeUseCaseImpl(
    private val emcEndpoints: MelriRiaEndpoints,
) : BaseUseCase(), FetchLinkByTypeUseCase, Loggable by LoggerFactory.create() {
    override suspend fun fetchLinkByType(type: LinkType): Result<TemporaryLink> = wrap2 {
        emcEndpoints.getTemporaryLinkByType(type.asBackendModel()).toLinkModel()
    }

    /**
     * This when is an expression over the enum, so adding a LinkType value without a branch here
     * stops compilation. Each string must match what the endpoint expects.
     */
    private fun LinkType.asBackendModel() : String = when(this) {
        LinkType.TAX_DEDUCTION -> "tax_deduction"
        LinkType.MED_EXTRACT -> "med_extract"
    }

    private fun TemporaryLinkModel.toLinkModel() =
        TemporaryLink(
            url = url,
            successUrlContainsString = successUrlContainsString
        )
}
