/*
 * Builds the Koin dependency graph for the documents feature: use cases, a shared documents state
 * and the screens' view models. Use cases are factories, so each lookup gets a new instance with
 * its constructor arguments resolved by type from the loaded modules. One state object is held as
 * a single and exposed through two interfaces. View models take their navigation from the
 * PaymentScope-qualified definition, and two of them also need a destination passed in when they
 * are requested.
 */
package melriria

import app.navigation.destinations.Destinations
import app.sellador.details.DetailsStore
import app.sellador.details.DetailsViewModel
import app.signing.SignDocumentsViewModel as ListEmcDocsViewModel
import app.signing.MelriRiaViewModelImpl as ListEmcDocsViewModelImpl
import help.access.DocumentsSyncUseCase
import help.access.HelpViewInteractorImpl as DocumentsSyncUseCaseImpl
import help.access.FamilyUserPermissionsProvider
import help.access.FetchDocumentsUseCase
import help.access.FetchDocumentsUseCaseImpl
import help.access.FetchLinkByTypeUseCase
import help.access.FetchLinkByTypeUseCaseImpl
import help.access.FetchLinkUseCase
import help.access.FetchLinkUseCaseImpl
import help.access.FetchSignedDocumentsUseCase
import help.access.FetchSignedDocumentsUseCaseImpl
import help.access.PermissionsProvider
import app.success.SuccessSource as DocumentsStateProvider
import documentstate.DocumentsStateViewModel
import documentstate.DocumentsStateViewModelImpl
import documentstate.SharedDocumentsState
import documentstate.DocumentsStateUpdater
import esia.CheckEsiaAuthUseCase
import emc.CheckEsiaAuthUseCaseImpl
import features.talnoren.TalnoRenViewModel
import features.talnoren.TalnoRenViewModelImpl
import emc.docs.esia.FetchDocumentsEsiaAuthLinkUseCase as EsiaAuthLinkUseCase
import emc.docs.esia.FetchDocumentsEsiaAuthLinkUseCaseImpl as EsiaAuthLinkUseCaseImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import app.di11.Module
import org.koin.dsl.binds
import org.koin.dsl.module

val melriRiaModule: Module = module {
    // Each get() is resolved when the factory runs, so a type with no matching definition fails at
    // that lookup, not when the module loads.
    factory<FetchDocumentsUseCase> { FetchDocumentsUseCaseImpl(get()) }
    factory<FetchSignedDocumentsUseCase> { FetchSignedDocumentsUseCaseImpl(get()) }
    factory<PermissionsProvider> { FamilyUserPermissionsProvider(get(), get()) }
    factory<FetchLinkUseCase> { FetchLinkUseCaseImpl(get()) }
    factory<FetchLinkByTypeUseCase> { FetchLinkByTypeUseCaseImpl(get()) }
    factory<DocumentsSyncUseCase> { DocumentsSyncUseCaseImpl(get()) }

    // Named arguments bind each dependency to its parameter by name, so the order in which they
    // are listed does not matter.
    factory<EsiaAuthLinkUseCase> {
        EsiaAuthLinkUseCaseImpl(
            appBuildConfig = get(),
            jsonConfig = get(),
            localeProvider = get(),
            melriRiaEndpoints = get(),
        )
    }

    factory<CheckEsiaAuthUseCase> { CheckEsiaAuthUseCaseImpl(get()) }

    // One shared instance serves both the reading and the updating side
    single { SharedDocumentsState() } binds arrayOf(DocumentsStateProvider::class, DocumentsStateUpdater::class)

    // The navigation argument is resolved with the PaymentScope qualifier, so it comes from the
    // definition registered under that qualifier rather than from an unqualified one.
    viewModel<ListEmcDocsViewModel> {
        ListEmcDocsViewModelImpl(
            fetchDocuments = get(),
            fetchSignedDocuments = get(),
            userPermissionsSource = get(),
            navigation = get(Destinations.PaymentScope.qualifier()),
            baseUrl = get(),
            fetchLink = get(),
            fetchLinkByType = get(),
            helpView = get(),
            successSource = get(),
        )
    }

    // The destination is read from the parameters supplied at lookup, so the caller must pass it,
    // for example with parametersOf(destination).
    viewModel<DetailsStore> { (destination: Destinations.Documents.Details.Destination.DocumentsDetails) ->
        DetailsViewModel(
            destination,
            get(Destinations.PaymentScope.qualifier()),
        )
    }

    viewModel<DocumentsStateViewModel> {
        DocumentsStateViewModelImpl(
            get(Destinations.PaymentScope.qualifier()),
            get(),
        )
    }

    // This view model takes its destination the same way, but here it is the second constructor
    // argument, after the qualified navigation.
    viewModel<TalnoRenViewModel> { (destination: Destinations.Flow.Step.Screen.DestinationFifteen) ->
        TalnoRenViewModelImpl(
            get(Destinations.PaymentScope.qualifier()),
            destination,
            get(),
        )
    }
}
