/*
 * Wires the clinic profile, clinic privacy and clinic linking features into one Koin module. Use
 * cases and interactors are factories, so each injection point gets a fresh object whose
 * dependencies are resolved by type when it is built. View models take screen arguments as Koin
 * parameters, while shared state lives in singles that are bound to several interfaces, so writers
 * and readers reach one object. The two privacy view models share one named navigation dispatcher.
 */
package app.clinic.di

import app.navigation8.CommandSource
import app.navigation8.NavigationCommands
import app.navigation8.NavigationDispatcher
import clinic.contract.ClinicGroupsInteractor
import clinic.contract.ClinicGroupsReducer
import clinic.contract.ClinicLogger
import clinic.access.ClinicAccessEventSource
import clinic.groups.ClinicAccessEventsDispatcher
import clinic.domain.ClinicAccessEventsDispatcherImpl
import clinic.domain.ClinicGroupsInteractorImpl
import app.clinic.profile.FetchClinicAffiliatesUseCase as FetchClinicBranchesUseCase
import app.clinic.profile.FetchClinicAffiliatesUseCaseImpl as FetchClinicBranchesUseCaseImpl
import app.clinic.profile.ClinicStatsInteractorImpl
import app.clinic.usecase.ClinicStatsInteractor
import privacy.FetchClinicGroupsUseCase
import privacy.FetchClinicGroupsUseCaseImpl
import privacy.FetchClinicRightsUseCase
import privacy.FetchClinicRightsUseCaseImpl
import privacy.FetchMisIdentifiersUseCase
import privacy.FetchMisIdentifiersUseCaseImpl
import clinic.usecases.UnlinkFromClinicMisUseCase
import clinic.domain.UnlinkFromClinicMisUseCaseImpl
import clinic.usecases.UnlinkFromClinicGroupUseCase
import clinic.domain.UnlinkFromClinicGroupUseCaseImpl
import clinic.usecases.UpdateAccessRightsUseCase
import clinic.domain.UpdateAccessRightsUseCaseImpl
import clinic.groups.ClinicGroupsService
import clinic.groups.ClinicGroupsViewModelImpl
import clinic.groups.ClinicsPrivacyDetailsViewModelImpl
import clinic.groups.DefaultClinicGroupsService
import clinic.groups.DefaultClinicLogger
import clinic.logging.Logger
import clinic.navigation.PrivacyDestination
import app.clinics.LinkClinicDispatcher
import clinic.sources.LinkClinicEventDispatcher
import clinic.sources.LinkClinicSource
import app.bootstrap.isOndoc
import app.clinic.access.FetchPatientClinicRelationsUseCase
import app.clinic.access.FetchPatientClinicRelationsUseCaseImpl
import app.clinic.profile.ClinicActions
import app.clinic.profile.ClinicCampaignsInteractor
import app.clinic.profile.ClinicCampaignsInteractorImpl
import app.clinic.profile.DeleteClinicUseCase
import app.clinic.profile.DeleteClinicUseCaseImpl
import app.clinic.profile.EditClinicUseCase
import app.clinic.profile.EditClinicUseCaseImpl
import app.clinic.profile.FavoriteClinicInteractorImpl
import app.clinic.profile.FetchClinicUseCase
import app.clinic.profile.FetchClinicUseCaseImpl
import app.navigation.destinations.Destinations
import clinic.profile.SyneTecViewModel
import clinic.profile.SyneTecViewModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Every get() is resolved only when its definition is first requested, not when the module loads,
 * so a missing binding shows up only at that request.
 */
val clinicModule = module {
    factory<FetchClinicGroupsUseCase> {
        FetchClinicGroupsUseCaseImpl(get(), get())
    }

    factory<FetchMisIdentifiersUseCase> {
        FetchMisIdentifiersUseCaseImpl(get())
    }

    factory<FetchClinicRightsUseCase> {
        FetchClinicRightsUseCaseImpl(get())
    }

    // Because of the import aliases, this registers FetchClinicAffiliatesUseCase with
    // FetchClinicAffiliatesUseCaseImpl; the branches names exist only inside this file.
    factory<FetchClinicBranchesUseCase> {
        FetchClinicBranchesUseCaseImpl(get())
    }

    factory<ClinicStatsInteractor> {
        ClinicStatsInteractorImpl(get())
    }

    factory<FetchClinicUseCase> { FetchClinicUseCaseImpl(get()) }

    factory<DeleteClinicUseCase> { DeleteClinicUseCaseImpl(get(), get()) }

    factory<EditClinicUseCase> { EditClinicUseCaseImpl(get(), get()) }

    factory<ClinicCampaignsInteractor> { ClinicCampaignsInteractorImpl(get()) }

    // Requests for ClinicActions are served by FavoriteClinicInteractorImpl, which takes three
    // dependencies resolved by type.
    factory<ClinicActions> { FavoriteClinicInteractorImpl(get(), get(), get()) }

    factory<FetchPatientClinicRelationsUseCase> { FetchPatientClinicRelationsUseCaseImpl(get()) }

    // The clinic profile screen passes its destination's mode as the parameter.
    viewModel<SyneTecViewModel> { (mode: Destinations.SyneTec.Mode) ->
        SyneTecViewModelImpl(
            mode = mode,
            isOndoc = isOndoc,
            jsonConfig = get(),
            activityNavigation = get(),
            clinicStatsInteractor = get(),
            navigation = get(Destinations.qualifier),
            fetchClinic = get(),
            fetchFirstClinic = get(),
            deleteClinic = get(),
            findCityByCoordinates = get(),
            editClinic = get(),
            clinicCampaignsInteractor = get(),
            fetchClinicAffiliates = get(),
            favoriteClinicInteractor = get(),
            userPermissionsSource = get(),
            clinicReviewedEventsSource = get(),
            clinicAccessEventsSource = get(),
            fetchPatientClinicRelations = get(),
            startAppointmentBookingFlow = get(),
            syneTecEventsDispatcher = get(),
            baseUrl = get(),
            localeProvider = get(),
            resources = get(),
        )
    }

    // Like the use cases above, the unlink and rights-update use cases are factories, so each
    // holder gets its own instance.
    factory<UnlinkFromClinicMisUseCase> {
        UnlinkFromClinicMisUseCaseImpl(get())
    }

    factory<UnlinkFromClinicGroupUseCase> {
        UnlinkFromClinicGroupUseCaseImpl(get())
    }

    factory<UpdateAccessRightsUseCase> {
        UpdateAccessRightsUseCaseImpl(get())
    }

    factory<ClinicAccessEventsDispatcher> {
        ClinicAccessEventsDispatcherImpl(get())
    }

    factory<ClinicGroupsInteractor> {
        ClinicGroupsInteractorImpl(get())
    }

    // The arguments are positional, so their order must match the ClinicGroupsViewModelImpl
    // constructor. The fourth is the named privacy dispatcher, looked up as NavigationCommands
    // under the same name it is registered with below.
    viewModel {
        ClinicGroupsViewModelImpl(
            get(),
            get(),
            get(),
            get<NavigationCommands<PrivacyDestination>>(named("CLINICS_PRIVACY_NAVIGATION")),
            20
        )
    }

    // The caller must pass a PrivacyDestination.Destination as a Koin parameter, and it becomes
    // the first constructor argument. The positional get() calls must keep the constructor's
    // order, and the named dispatcher is the same instance the groups view model receives.
    viewModel { (destination: PrivacyDestination.Destination) ->
        ClinicsPrivacyDetailsViewModelImpl(
            destination,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get<NavigationCommands<PrivacyDestination>>(named("CLINICS_PRIVACY_NAVIGATION")),
            get(),
            20
        )
    }

    // This is a single under the name CLINICS_PRIVACY_NAVIGATION, so every lookup with that name
    // gets the same dispatcher. The binds call also exposes that dispatcher as CommandSource.
    single(named("CLINICS_PRIVACY_NAVIGATION")) {
        NavigationDispatcher<PrivacyDestination>()
    } binds arrayOf(
        NavigationCommands::class,
        CommandSource::class,
    )

    // One service instance answers for ClinicGroupsService, ClinicGroupsReducer and
    // ClinicAccessEventSource, so changes made through one interface land in the same object the
    // others read.
    single {
        DefaultClinicGroupsService()
    } binds arrayOf(
        ClinicGroupsService::class,
        ClinicGroupsReducer::class,
        ClinicAccessEventSource::class,
    )

    // The logger is shared the same way, so ClinicLogger and Logger injections both get one
    // DefaultClinicLogger.
    single {
        DefaultClinicLogger()
    } binds arrayOf(
        ClinicLogger::class,
        Logger::class,
    )

    // Connect screens report a linked clinic and the privacy screens observe it through one instance.
    single {
        // It is registered without a name, so both types are resolved by class alone. Turning this
        // into a factory would give the reporting and observing sides separate instances.
        LinkClinicEventDispatcher()
    } binds arrayOf(
        LinkClinicDispatcher::class,
        LinkClinicSource::class,
    )
}
