package melriria

import app.navigation.destinations.Destinations
import app.sellador.details.DetailsViewModel
import documentdetails.DetailsViewModelImpl
import documentlist.ListEmcDocsViewModel
import documentlist.ListEmcDocsViewModelImpl
import help.access.DocumentsSyncUseCase
import documents.DocumentsSyncUseCaseImpl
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
import documentstate.DocumentsStateProvider
import documentstate.DocumentsStateViewModel
import documentstate.DocumentsStateViewModelImpl
import documentstate.SharedDocumentsState
import documentupdates.DocumentsStateUpdater
import esia.CheckEsiaAuthUseCase
import emc.CheckEsiaAuthUseCaseImpl
import features.talnoren.TalnoRenViewModel
import features.talnoren.TalnoRenViewModelImpl
import emc.docs.esia.EsiaAuthLinkUseCase
import emc.docs.esia.EsiaAuthLinkUseCaseImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import app.di11.Module
import org.koin.dsl.binds
import org.koin.dsl.module

val melriRiaModule: Module = module {
    // Use cases are factories: each get() builds a new instance, so callers share no state through
    // them.
    factory<FetchDocumentsUseCase> { FetchDocumentsUseCaseImpl(get()) }
    factory<FetchSignedDocumentsUseCase> { FetchSignedDocumentsUseCaseImpl(get()) }
    factory<PermissionsProvider> { FamilyUserPermissionsProvider(get(), get()) }
    factory<FetchLinkUseCase> { FetchLinkUseCaseImpl(get()) }
    factory<FetchLinkByTypeUseCase> { FetchLinkByTypeUseCaseImpl(get()) }
    factory<DocumentsSyncUseCase> { DocumentsSyncUseCaseImpl(get()) }

    factory<EsiaAuthLinkUseCase> {
        EsiaAuthLinkUseCaseImpl(
            appBuildConfig = get(),
            melriRiaClientApi = get(),
            localeProvider = get(),
            integrationConfig = get(),
        )
    }

    factory<CheckEsiaAuthUseCase> { CheckEsiaAuthUseCaseImpl(get()) }

    // One shared instance serves both the reading and the updating side
    single { SharedDocumentsState() } binds arrayOf(DocumentsStateProvider::class, DocumentsStateUpdater::class)

    // Navigation commands resolve only under the PaymentScope qualifier. An unqualified definition
    // of the same type will not satisfy this get(). The documentsStateUpdater is the single
    // SharedDocumentsState, so its updates reach every DocumentsStateProvider reader.
    viewModel<ListEmcDocsViewModel> {
        ListEmcDocsViewModelImpl(
            fetchDocumentsUseCase = get(),
            fetchSignedDocumentsUseCase = get(),
            permissions = get(),
            navigationCommands = get(Destinations.PaymentScope.qualifier()),
            userIdSource = get(),
            fetchLinkUseCase = get(),
            fetchLinkByTypeUseCase = get(),
            syncUseCase = get(),
            documentsStateUpdater = get(),
        )
    }

    // The destination is not built by Koin. The caller must pass it as a parameter when requesting
    // this view model, or resolution fails at runtime.
    viewModel<DetailsViewModel> { (destination: Destinations.Garnezo.Documents.Signing.Details) ->
        DetailsViewModelImpl(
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

    // Like the details view model, the destination must come from the caller's parameters.
    viewModel<TalnoRenViewModel> { (destination: Destinations.Flow.Step.Screen.DestinationFifteen) ->
        TalnoRenViewModelImpl(
            get(Destinations.PaymentScope.qualifier()),
            destination,
            get(),
        )
    }
}
