/*
 * Builds a localized redirect URL on the patient panel and sends it to the OAuth endpoint to
 * obtain the ESIA attach link.
 */
package features.esia.auth

import android.net.Uri
import app.config2.AppBuildConfig
import app.network2.BaseUseCase
import esia.EsiaAttachLink
import esia.EsiaAttachLinkBody
import me.ondoc.patient.libs.network.oauth.data.OauthEndpoints
import me.ondoc.platform.config.JsonConfig
import app.locale.LocaleProvider

class FetchEsiaAuthLinkUseCaseImpl(
    private val appBuildConfig: AppBuildConfig,
    private val jsonConfig: JsonConfig,
    private val localeProvider: LocaleProvider,
    private val oauthEndpoints: OauthEndpoints,
) : BaseUseCase(), EsiaAuthLinkUseCase {

    /**
     * Dev and QA builds use a fixed panel host; every other build reads it from the JSON config.
     */
    private fun resolvePanelUrl() = when {
        appBuildConfig.isDev || appBuildConfig.isQa -> "https://patient-panel.dev.example/"
        else -> jsonConfig.patientPanelUrl
    }

    override suspend fun invoke(): Result<EsiaAttachLink> = execute {
        val redirectUrl = Uri.Builder()
            .encodedPath(
                resolvePanelUrl()
            )
            .appendPath("esia-mobile-redirect")
            .appendQueryParameter("lng", localeProvider.currentLocale().language)
            .build()
            .toString()
        // The endpoint's response becomes the Result through BaseUseCase.execute.
        oauthEndpoints.getEsiaAttachLink(
            body = EsiaAttachLinkBody(
                redirectUrl = redirectUrl
            )
        )
    }
}
