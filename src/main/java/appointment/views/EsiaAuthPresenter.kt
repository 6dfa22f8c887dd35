/*
 * Holds an ESIA redirect delegate built from the patient endpoints and session store in
 * DependencyAccess, plus the injected locale and build config. EsiaAuthFragment sets the
 * delegate's mode and starts auth through esiaAuthLink.
 */
package appointment.views

import app.bootstrap.DependencyAccess
import app.config2.AppBuildConfig
import app.mvp.ErrorHandlingPresenter
import app.patient.auth.EsiaRedirectPresenter
import app.locale.LocaleProvider
import app.patient.auth.EsiaRedirectView

class EsiaAuthPresenter(localeProvider: LocaleProvider, appBuildConfig: AppBuildConfig) : ErrorHandlingPresenter<Any>() {

    val esiaAuthLink = EsiaRedirectPresenter<EsiaRedirectView>(
        endpoints = DependencyAccess.patientEndpoints,
        localeProvider = localeProvider,
        appBuildConfig = appBuildConfig,
        processor = DependencyAccess.sessionStore
    )
}
