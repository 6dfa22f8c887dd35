/*
 * Requests an ESIA attach link or disconnect link from the patient endpoints and asks the view to
 * open it. Both redirect URLs are built once, at construction, from getBaseUrl plus a fixed path
 * segment and an lng query parameter taken from the locale's language. Each request runs through
 * withIoSchedulers and subscribeSingle. onNext stores the returned url in authToken, and
 * onComplete opens it only when it is non-empty. Errors go only to showLoadError.
 */
package esia2

import android.net.Uri
import app.bootstrap.DependencyAccess
import app.config2.AppBuildConfig
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeSingle
import app.realm.cache.withIoSchedulers
import app.rx.SubscriptionManager
import app.locale.LocaleProvider
import esia.EsiaAttachLink

class EsiaLinkPresenter<View : EsiaLinkView>(
        processor: SubscriptionManager,
        localeProvider: LocaleProvider,
        private val appBuildConfig: AppBuildConfig
) : BaseSingleObservableRxPresenter<View, EsiaAttachLink>(processor), EsiaLinkContract<View> {

    companion object {}

    private val endpoints = DependencyAccess.getPatientEndpoints()
    /**
     * encodedPath takes the base string unescaped. appendPath then adds one encoded segment, and
     * appendQueryParameter adds the encoded language code.
     */
    private val attachRedirectUrl: String = Uri.Builder().encodedPath(getBaseUrl())
            .appendPath("esia-mobile-redirect")
            .appendQueryParameter("lng", localeProvider.locale.language)
            .build().toString()

    private val disconnectRedirectUrl: String = Uri.Builder().encodedPath(getBaseUrl())
            .appendPath("esia-auth-success")
            .appendQueryParameter("lng", localeProvider.locale.language)
            .build().toString()

    var authToken: String? = null

    override fun showError(error: Throwable) {
        getView()?.showLoadError(error)
    }

    override fun subscribe2() {
        subscribe(getObservableId(), this)
    }

    fun attachEsia() {
        subscribeSingle(withIoSchedulers(endpoints.getEsiaAttachLink(attachRedirectUrl)), this)
    }

    // Dev and QA builds use a fixed test server instead of the configured patient panel
    fun getBaseUrl(): String {
        return if (appBuildConfig.isDev || appBuildConfig.isQa) "https://dev-1.example/" else jsonConfig.patientPanelUrl
    }

    fun disconnectEsia() {
        subscribeSingle(withIoSchedulers(endpoints.getEsiaDisconnectLink(disconnectRedirectUrl)), this)
    }

    override fun onNext(result: EsiaAttachLink) {
        authToken = result.url
    }

    override fun onComplete() {
        super.onComplete()
        // An empty or null url opens nothing, and the view gets no other signal.
        if (!authToken.isNullOrEmpty()) {
            getView()?.openUrl(authToken!!)
        }
    }

}
