/*
 * Presenter for the ESIA step that exposes two delegates: one checks whether ESIA is required, and
 * one builds the ESIA authorization redirect.
 */
package appointment.ui

import app.bootstrap.DependencyAccess
import app.patient.auth.EsiaRedirectView
import appointment.EsiaView
import app.config2.AppBuildConfig
import app.mvp.ErrorHandlingPresenter
import app.patient.auth.EsiaRedirectPresenter
import appointment.EsiaPresenter
import app.locale.LocaleProvider

class AppointmentEsiaPresenter(
        val localeProvider: LocaleProvider,
        val appBuildConfig: AppBuildConfig
) : ErrorHandlingPresenter<Any?>() {

    val appointmentEsiaRequired: EsiaPresenter<EsiaView> = EsiaPresenter(
            endpoints = DependencyAccess.patientEndpoints,
            processor = DependencyAccess.sessionStore
    )

    /**
     * Only this delegate receives the locale provider and build config; both delegates share the
     * patient endpoints and session store from DependencyAccess.
     */
    val esiaAuthLink: EsiaRedirectPresenter<EsiaRedirectView> = EsiaRedirectPresenter(
            endpoints = DependencyAccess.patientEndpoints,
            localeProvider = localeProvider,
            appBuildConfig = appBuildConfig,
            processor = DependencyAccess.sessionStore
    )

}
