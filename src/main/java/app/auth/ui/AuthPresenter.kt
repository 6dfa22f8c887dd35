/*
 * Bundles four delegates for the sign-in screen under one ErrorHandlingPresenter. Each delegate is
 * built once, together with this presenter, and all of them share the one SubscriptionManager
 * passed in. Registration and ESIA access both receive the same key-value storage and user id
 * source. The two ESIA delegates reach the backend through DependencyAccess.patientEndpoints, not
 * through a constructor argument.
 */
package app.auth.ui

import app.bootstrap.DependencyAccess
import app.config2.AppBuildConfig
import app.locale.LocaleProvider
import app.mvp.ErrorHandlingPresenter
import app.navigation2.AppStatusPresenter
import app.navigation2.AppStatusView
import app.patient.auth.EsiaLoginPresenter
import app.patient.auth.EsiaLoginView
import app.patient.auth.EsiaRedirectPresenter
import app.patient.auth.EsiaRedirectView
import app.patient.auth.RegistrationPresenter
import app.patient.auth.RegistrationView
import app.rx.SubscriptionManager
import app.storage2.KeyValueStorage
import app.user.MutableUserIdSource
import chat2.PatientClinicsApi

/**
 * The sign-in screen's presenter: registration of a new login, sign-in through ESIA (its link and
 * the access it returns) and the app's status check.
 */
class AuthPresenter(
    chest: KeyValueStorage,
    userLoggedIdStore: MutableUserIdSource,
    usecases: PatientClinicsApi,
    processor: SubscriptionManager,
    localeProvider: LocaleProvider,
    appBuildConfig: AppBuildConfig,
) : ErrorHandlingPresenter<Any>() {

    val patientRegistrationDelegate = RegistrationPresenter<RegistrationView>(chest, usecases, userLoggedIdStore, processor)

    /**
     * The redirect delegate gets no storage and no user id source; only the access delegate below
     * is handed those, next to the same endpoints.
     */
    val esiaAuthLinkDelegate = EsiaRedirectPresenter<EsiaRedirectView>(
        DependencyAccess.patientEndpoints, localeProvider, appBuildConfig, processor
    )

    val esiaAccessDelegate = EsiaLoginPresenter<EsiaLoginView>(chest, userLoggedIdStore, DependencyAccess.patientEndpoints, processor)

    /**
     * Uses only the clinics API and the shared subscription manager, none of the stores that the
     * sign-in delegates receive.
     */
    val appStatusDelegate = AppStatusPresenter<AppStatusView>(usecases, processor)
}
