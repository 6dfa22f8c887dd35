/*
 * Builds a patient-panel redirect URL tagged with the current language, then requests an ESIA
 * attach link for one document inside the base use case's execute block. Dev and QA builds use a
 * fixed dev panel host; other builds use the JSON config value.
 */
package emc.docs.esia

import android.net.Uri
import app.config2.AppBuildConfig
import app.network2.BaseUseCase
import esia.EsiaAttachLink
import esia.EsiaAttachLinkBody
import app.locale.LocaleProvider
import me.ondoc.patient.libs.network.emc.data.MelriRiaEndpoints
import me.ondoc.platform.config.JsonConfig

class FetchDocumentsEsiaAuthLinkUseCaseImpl(
    private val appBuildConfig: AppBuildConfig,
    private val jsonConfig: JsonConfig,
    private val localeProvider: LocaleProvider,
    private val melriRiaEndpoints: MelriRiaEndpoints,
) : BaseUseCase(), FetchDocumentsEsiaAuthLinkUseCase {
    override suspend operator fun invoke(documentId: Long): Result<EsiaAttachLink> {
        return execute {
            // Redirect target the ESIA flow returns to after attaching documents
            val redirectUrl = Uri.Builder()
                .encodedPath(resolvePatientPanelUrl())
                .appendPath("esia-mobile-redirect")
                .appendQueryParameter("lng", localeProvider.currentLocale().language)
                .build()
                .toString()
            // The call to the endpoint is the last expression of the execute block.
            melriRiaEndpoints.getDocumentsEsiaAttachLink(
                documentId,
                EsiaAttachLinkBody(redirectUrl),
            )
        }
    }

    private fun resolvePatientPanelUrl(): String = if (appBuildConfig.isDev || appBuildConfig.isQa) {
        "https://patient-panel-dev.example/"
    } else {
        jsonConfig.patientPanelUrl
    }
}
