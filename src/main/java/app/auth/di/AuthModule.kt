/*
 * Registers two Koin definitions for the ESIA sign-in step: a factory for the auth link use case
 * and a view model built per destination. The factory builds a new use case instance each time it
 * is resolved.
 */
package app.auth.di

import app.navigation.destinations.Destinations
import app.navigation.destinations.paymentScopeQualifier
import esia.auth2.BaseViewModel
import esia.auth2.EsiaAuthViewModelImpl
import features.esia.auth.EsiaAuthLinkUseCase
import features.esia.auth.FetchEsiaAuthLinkUseCaseImpl as EsiaAuthLinkUseCaseImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val authModule = module {

    // A factory rather than a single, so each resolution builds a new instance; all four arguments
    // must already be registered, or resolution fails at runtime.
    factory<EsiaAuthLinkUseCase> {
        // EsiaAuthLinkUseCaseImpl is an import alias for FetchEsiaAuthLinkUseCaseImpl.
        EsiaAuthLinkUseCaseImpl(
            appBuildConfig = get(),
            jsonConfig = get(),
            localeProvider = get(),
            oauthEndpoints = get()
        )
    }

    // Resolved as BaseViewModel; callers must pass a Destinations.Flow.EsiaAuth parameter, and commands use
    // the payment scope qualifier.
    viewModel<BaseViewModel> { (destination: Destinations.Flow.EsiaAuth) ->
        EsiaAuthViewModelImpl(
            destination = destination,
            navigation = get(paymentScopeQualifier()),
            flowStepInteractor = get(),
            fetchEsiaAuthLink = get(),
            eventDispatcher = get(),
        )
    }
}
