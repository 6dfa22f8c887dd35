/*
 * Obtains an Esia link and hands its URL to the view. mode chooses between the login and attach
 * requests, and both are given the same redirect URL.
 */
package app.patient.auth

import android.net.Uri
import app.config2.AppBuildConfig
import app.mvp.BaseLoadPresenter
import app.rx.SubscriptionManager
import app.settings.EsiaAction
import esia.EsiaAttachLink
import app.locale.LocaleProvider
import me.ondoc.patient.data.PatientEndpoints

class EsiaRedirectPresenter<View : EsiaRedirectView>(
        private val endpoints: PatientEndpoints,
        private val localeProvider: LocaleProvider,
        private val appBuildConfig: AppBuildConfig,
        processor: SubscriptionManager
) : BaseLoadPresenter<View, EsiaAttachLink>(processor), TaggedEsiaRedirect<View> {

    /**
     * Rebuilt on every read: dev and QA builds use a fixed staging base, others use the configured
     * patient panel URL. With a base ending in a slash and an English locale, the result is that
     * base followed by esia-mobile-redirect?lng=en.
     */
    private val redirectUrl: String
        get() {
            val url = if (appBuildConfig.isDev || appBuildConfig.isQa) {
                "https://staging-1.devhost.example/"
            } else {
                jsonConfig.patientPanelUrl
            }
            return Uri.Builder()
                    .encodedPath(url)
                    .appendPath("esia-mobile-redirect")
                    .appendQueryParameter("lng", localeProvider.locale.language)
                    .build()
                    .toString()
        }

    /**
     * Read when startEsiaAuth runs, so set it before that call.
     */
    var mode: EsiaAction = EsiaAction.LOGIN

    fun startEsiaAuth() {
        val url = redirectUrl
        val request = when (mode) {
            EsiaAction.LOGIN -> endpoints.getEsiaAuthLink(url)
            EsiaAction.ATTACH -> endpoints.getEsiaAttachLink(url)
        }
        subscribe(request, this)
    }

    override fun onNext(result: EsiaAttachLink) {
        view?.openUrl(result.url)
    }

    companion object
}
