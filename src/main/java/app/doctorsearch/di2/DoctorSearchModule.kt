/*
 * Registers the doctor-search feature in Koin. Use cases that call the doctor-search and
 * appointment endpoints are built fresh on each request. The navigation dispatcher and the event
 * bus are single shared instances. View models get their screen-specific inputs through
 * parametersOf and pull everything else from this graph, so every view model here that asks for
 * the named navigation dispatcher works with the same object.
 */
package app.doctorsearch.di2

import app.doctor.AddToWaitingListUseCase
import app.doctor.AddToWaitingListUseCaseImpl
import app.doctor.DoctorTicketsPager
import app.doctor.FetchAvailableDatesUseCase
import app.doctor.FetchAvailableDatesUseCaseImpl
import app.doctor.FetchAvailableSlotsUseCase
import app.doctor.FetchAvailableTicketsUseCaseImpl
import app.doctor.FetchDoctorServicesUseCase
import app.doctor.FetchDoctorServicesUseCaseImpl
import app.doctor.FetchDoctorsUseCaseImpl
import app.doctor.FetchGroupedDoctorsUseCase
import app.doctor.FetchGroupedDoctorsUseCaseImpl
import app.doctor.FetchSpecializationsUseCase
import app.doctor.FetchSpecializationsUseCaseImpl
import app.doctorlist.state.DoctorListState
import doctorsearch.vm.DoctorSearchQuery
import doctorsearch.vm.ClinicSearchViewModel
import doctorsearch.vm.CtaDialogViewModel
import doctorsearch.vm.DoctorSearchViewModel2 as DoctorSearchEventBus
import doctorsearch.vm.DoctorSearchEventListener
import doctorsearch.vm.DoctorSearchStateListener
import doctorsearch.vm.DoctorSearchViewModel
import doctorsearch.vm.DoctorSearchViewModelImpl
import doctorsearch.vm.FoundDoctorsViewModelImpl
import doctorsearch.vm.WaitingListViewModelImpl
import app.navigation8.CommandSource
import app.navigation8.NavigationCommands
import app.navigation8.NavigationDispatcher
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import app.navigation.destinations.Destinations
import quavonia.ClinicSearchStore
import quavonia.ClinicSearchStoreImpl
import app.navigation.destinations.PaymentScope
import doctorlist.DoctorListMode
import clinic.selection.ClinicSelectionEventBus
import clinic.selection.ClinicSelectionEventSource

/**
 * Any get() here that no definition in this module satisfies must come from another module loaded
 * alongside it. Otherwise Koin fails when that definition is first requested.
 */
val doctorSearchModule = module {
    // A factory builds a new use case on every injection, so callers never share state through
    // these objects.
    factory<FetchSpecializationsUseCase> {
        FetchSpecializationsUseCaseImpl(
            doctorSearchEndpoints = get(),
            baseUrl = get(),
        )
    }
    // Only the DoctorTicketsPager interface is registered. A request for FetchDoctorsUseCaseImpl
    // by its own class would not resolve.
    factory<DoctorTicketsPager> {
        FetchDoctorsUseCaseImpl(
            doctorSearchEndpoints = get(),
            tzProvider = get(),
        )
    }
    // Uses the same endpoints and tzProvider as the doctor pager.
    factory<FetchAvailableDatesUseCase> {
        FetchAvailableDatesUseCaseImpl(
            doctorSearchEndpoints = get(),
            tzProvider = get(),
        )
    }
    // A request for FetchAvailableSlotsUseCase is served by the tickets implementation, which
    // takes the same two dependencies as the dates use case.
    factory<FetchAvailableSlotsUseCase> {
        FetchAvailableTicketsUseCaseImpl(
            doctorSearchEndpoints = get(),
            tzProvider = get(),
        )
    }
    factory<FetchDoctorServicesUseCase> {
        FetchDoctorServicesUseCaseImpl(
            doctorSearchEndpoints = get(),
        )
    }
    // The only use case here that also takes jsonConfig.
    factory<FetchGroupedDoctorsUseCase> {
        FetchGroupedDoctorsUseCaseImpl(
            doctorSearchEndpoints = get(),
            jsonConfig = get(),
        )
    }
    // Needs the appointment endpoints, not the doctor-search ones.
    factory<AddToWaitingListUseCase> {
        AddToWaitingListUseCaseImpl(
            appointmentEndpoints = get()
        )
    }
    // A single means one dispatcher per Koin context. Lookups must pass
    // named("DOCTOR_SEARCH_NAVIGATION"), because a plain get() does not match a qualified
    // definition. Through binds, the same instance also answers for NavigationCommands and
    // CommandSource.
    single<NavigationDispatcher<DoctorListState>>(named("DOCTOR_SEARCH_NAVIGATION")) {
        NavigationDispatcher<DoctorListState>()
    }.binds(
        arrayOf(
            NavigationCommands::class,
            CommandSource::class
        )
    )
    // DoctorSearchEventBus is the import alias of DoctorSearchViewModel2. Being a single bound to
    // both listener interfaces, anything asking for DoctorSearchEventListener or
    // DoctorSearchStateListener receives this one bus.
    single<DoctorSearchEventBus> {
        DoctorSearchEventBus()
    }.binds(
        arrayOf(
            DoctorSearchEventListener::class,
            DoctorSearchStateListener::class
        )
    )
    // One bus: the clinic picker sends its choices, the doctor search listens.
    single<ClinicSelectionEventSource> { ClinicSelectionEventBus() }
    // The clinic picker the doctor search opens (Destinations.ZalmeTec); its choice goes back on that bus.
    viewModel<ClinicSearchStore> { (destination: Destinations.ZalmeTec) ->
        ClinicSearchStoreImpl(destination, get(), get<ClinicSelectionEventSource>() as ClinicSelectionEventBus, get(Destinations.qualifier))
    }
    // Callers must pass a DoctorListMode through parametersOf. requestLimit 20 is the page size used
    // when fetching doctors.
    factory<ClinicSearchViewModel> { (doctorListMode: DoctorListMode) ->
        DoctorSearchViewModelImpl(
            baseUrl = get(),
            requestLimit = 20,
            jsonConfig = get(),
            navigation = get(named("DOCTOR_SEARCH_NAVIGATION")),
            composeNavigation = get(PaymentScope.PAYMENTS.qualifier()),
            doctorListMode = doctorListMode,
            fetchSpecializations = get(),
            fetchDoctors = get(),
            fetchDoctorChatRoom = get(),
            fetchGroupedDoctors = get(),
            fetchAllBranches = get(),
            fetchAllEmcBranches = get(),
            updateDoctorFavoriteStatus = get(),
            flowStepInteractor = get(),
            citySelectionEventsSource = get(),
            clinicSelectionEventsSource = get(),
        )
    }
    // Registered under the concrete class, so it must be requested as FoundDoctorsViewModelImpl.
    // Parameters are matched by position: the search query first (the screen's ResultDetails
    // argument), then the activity's DoctorListMode.
    factory<FoundDoctorsViewModelImpl> { (searchQuery: DoctorSearchQuery, filter: DoctorListMode) ->
        FoundDoctorsViewModelImpl(
            config = get(),
            filter = filter,
            searchQuery = searchQuery,
            loadLimit = 20,
            timeZoneProvider = get(),
            fetchDoctors = get(),
            navigation = get(named("DOCTOR_SEARCH_NAVIGATION")),
            urlHolder = get(),
            availableDatesUseCase = get(),
            availableSlotsUseCase = get(),
            updateDoctorFavoriteStatus = get(),
            doctorSearchStateListener = get(),
            doctorChatRoomListFetcher = get(),
        )
    }
    // The caller's DoctorListState.Filter becomes the view model's destination. Navigation is the
    // same named single dispatcher used by the other two view models above.
    factory<DoctorSearchViewModel> { (filter: DoctorListState.Filter) ->
        DoctorSearchViewModel(
            jsonConfig = get(),
            destination = filter,
            navigation = get(named("DOCTOR_SEARCH_NAVIGATION")),
            filterEventsEventsDispatcher = get(),
        )
    }
    // The CtaDialogViewModel interface is served by WaitingListViewModelImpl. The doctorId must be
    // passed through parametersOf, and each request yields a new instance tied to that one doctor.
    factory<CtaDialogViewModel> { (doctorId: Long) ->
        WaitingListViewModelImpl(
            doctorId = doctorId,
            addToWaitingList = get(),
        )
    }
}
