/*
 * Wires the feature layer into Koin. Use cases and mappers are factories, so each injection builds
 * a fresh instance. Buses, holders and dispatchers are singles bound to several interfaces, so a
 * screen using one interface and a screen using another share the same object. Every analyses view
 * model resolves one NavigationDispatcher by the ANALYZES_NAVIGATION qualifier, so they all share
 * a single navigation channel. View models that need screen data get it through parametersOf,
 * destructured in the order each lambda declares, and every get() is resolved only when its
 * definition is first requested.
 */
package app.di2

import app.callback.ChatRoomViewModel
import app.callback.RenmeRixViewModelImpl
import app.comments.FetchCommentsUseCase
import me.ondoc.patient.libs.medical.card.data.MedicalCardEndpointsLegacy
import app.realm.cache.cacheModelListWithParent
import io.reactivex.Flowable
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.wrappers.CommentModelWrapper
import retrofit2.Retrofit
import app.insurance.InsuranceCertificateConnectViewModel
import app.comments.FetchCommentsUseCaseImpl
import clinicstate.ChatState3
import app.barcode.HealthViewModel
import clinics.search.results.FetchCitiesWithInsuranceUseCase
import clinics.search.results.FetchCitiesWithInsuranceUseCaseImpl
import loading.LoadingStateImpl
import app.network2.LoadingState
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import app.socket.CallConnection
import app.socket.SocketService
import app.stories.AutoStartedStoriesStoreImpl
import story.StoryOperations
import story.StoryWatchedEventsDispatcher
import story.StoryWatchedEventsDispatcherImpl
import story.events.StoryWatchedListener
import org.koin.dsl.binds
import org.koin.core.qualifier.named
import org.koin.core.parameter.parametersOf
import doctor.onduty.DoctorOnDutyEventHandler
import app.appointment.flow.StartAppointmentBookingFromClinicUseCase
import app.appointment.flow.StartAppointmentBookingFromClinicUseCaseImpl
import app.callback.ClinicEventChannel
import app.callback.CallbackBaseViewModel
import app.callback.ClinicCallbackViewModelImpl
import clinicstate.ChatState2
import app.callback.ClinicEventHandler
import clinic.profile.SyneTecEventsDispatcher
import app.clinic.usecase.FamilyAccessProvider
import app.clinic.usecase.FetchFirstClinicUseCaseImpl
import app.clinic.usecase.CallbackRequestInteractor
import app.clinic.usecase.CallbackRequestInteractorImpl
import app.clinic.usecase.FirstClinicFetcher
import app.clinic.usecase.FamilyAccessProviderImpl
import me.ondoc.platform.config.JsonConfig
import provider.ConfigProvider
import files.upload.UploadFileUseCase
import files.upload.UploadFileUseCaseImpl
import app.clinic.usecase.FetchRenmeRixRoom
import app.clinic.usecase.FetchRenmeRixRoomUseCaseImpl
import app.notifications.ClinicNotificationCanceller
import app.notifications.ChatNotificationCanceller
import app.notifications.ChatNotifications
import app.notifications.RenmeRixNotifications
import doctor.onduty.DoctorOnDutyStateHolder
import doctor.onduty.DoctorOnDutyStateStore
import emc.finances.FetchFinancesSummary
import emc.finances.FetchFinancesSummaryImpl
import emc.health.domain.ArchiveFeedUseCase
import emc.health.domain.ArchiveFeedUseCaseImpl
import emc.health.domain.FetchFeedItemsUseCase
import emc.health.domain.FetchFeedUseCase
import emc.health.domain.FetchFeedUseCaseImpl
import emc.health.domain.FetchNewsAndMarketingUseCase
import emc.health.domain.FetchNewsAndMarketingUseCaseImpl
import emc.health.domain.FetchStoriesUseCaseImpl
import emc.health.domain.FetchWidgetsUseCase
import emc.health.domain.FetchWidgetsUseCaseImpl
import emc.health.domain.HideFeedUseCase
import emc.health.domain.HideFeedUseCaseImpl
import app.navigation8.CommandSource
import app.navigation8.NavigationCommands
import app.navigation8.NavigationDispatcher
import app.analyzes.destination.Destination as AnalyzesDestination
import analyzes.orders.AnalyzesOrderChanges
import analyzes.orders.AnalyzesOrderChangesSource
import analyzes.orders.AnalyzesOrderDetailsViewModelImpl
import analyzes.orders.AnalyzesOrderEmitter
import analyzes.orders.AnalyzesOrdersViewModelImpl
import orders.domain.AnalyzesDetailMapper
import orders.domain.AnalyzesDetailMapperImpl
import orders.domain.FilterByDayUseCase
import orders.domain.FilterByDayUseCaseImpl
import orders.domain.GetOrderDetailsUseCase
import orders.domain.GetOrderDetailsUseCaseImpl
import orders.domain.OrdersPagedUseCase
import orders.domain.OrdersPagedUseCaseImpl
import analyzes.ixbedex.AddressSelectionContract
import analyzes.ixbedex.CartViewModelImpl
import analyzes.ixbedex.LocationSelectorViewModelImpl
import cart.GetAnalysesByCityUseCase
import cart.GetAnalysesByCityUseCaseImpl
import analyzes.filter.AnalyzesFilterViewModelImpl
import analyzes.filter.AnalyzesViewModelImpl
import analyzes.filter.BodySystemUpdateBus
import analyzes.filter.BodyUpdateSink
import analyzes.filter.BodyUpdateSource
import analyzes.filter.CategoryFilterViewModel
import analyzes.filter.FilterItemsViewModelImpl
import analyzes.filter.FilterUpdateBus
import analyzes.filter.FilterUpdateSink
import analyzes.filter.FilterUpdateSource
import analyzes.ixbedex.ClinicPickerArgs
import analyzes.ixbedex.ClinicPickerViewModelImpl
import analyzes.ixbedex.ClinicSelectionSink
import analyzes.ixbedex.ClinicSelectionSource
import analyzes.ixbedex.ClinicSelectionStore
import analyzes.ixbedex.IxbeDexOnMapViewModelImpl
import analyzes.ixbedex.SubwayPickerViewModel
import app.clinic.SubwayModel2
import app.pricing.AnalysisFilter
import cart.AnalyzesCategoriesUseCase
import cart.AnalyzesCategoriesUseCaseImpl
import cart.AnalyzesDiseasesUseCase
import cart.AnalyzesDiseasesUseCaseImpl
import cart.AnalyzesLoader
import cart.AnalyzesLoaderImpl
import cart.AvailabilityChecker
import cart.AnalyzesRepository
import cart.AnalyzesRepositoryImpl
import cart.AnalyzesBasket
import cart.AnalyzesBasketImpl
import cart.AnalyzesSummary
import cart.AnalyzesSummaryImpl
import cart.OrderCheck
import order.CollectPersonalDataCartDetails
import order.CollectPersonalDataViewModelImpl
import checkout.CheckoutViewModelImpl
import cart.CartInteractor
import cart.CartInteractorImpl
import cart.GetSingleAnalysisUseCase
import cart.GetSingleAnalysisUseCaseImpl
import analyzes.details.AnalysisDetailsViewModelImpl
import analyzes.details.DeviceLocationAcquirer
import analyzes.details.LocationAcquirer
import cart.GetAllClinicsWithAnalyzesUseCaseImpl
import cart.GetClinicsWithAnalyzesUseCase
import cart.GetClinicsWithAnalyzesUseCaseImpl
import viewmodels.HomeViewModel
import app.navigation.destinations.Destinations
import presentation.BaseViewModel as SuccessViewModel

/**
 * Needs the modules that provide Retrofit, JsonConfig, the endpoints and the other get() targets
 * to be loaded too; a missing binding fails only when the definition using it is first resolved.
 */
val featureModule = module {
    // A factory, so every get() builds a new AutoStartedStoriesStoreImpl over the injected
    // dependency.
    factory<StoryOperations> { AutoStartedStoriesStoreImpl(get()) }

    // One LoadingStateImpl for the whole app, built on the application context rather than a
    // screen's.
    single<LoadingState> { LoadingStateImpl(androidContext()) }

    // A single socket service on the application object, so every caller that asks for
    // CallConnection gets the same connection.
    single<CallConnection> { SocketService(androidApplication(), get()) }

    factory<FetchCitiesWithInsuranceUseCase> { FetchCitiesWithInsuranceUseCaseImpl(get()) }

    // Retrofit's create runs once here, and the proxy is reused by every definition that asks for
    // the legacy endpoints.
    single<MedicalCardEndpointsLegacy> { get<Retrofit>().create(MedicalCardEndpointsLegacy::class.java) }
    // The comments a record's count loads are kept where its comments list reads them first (the cache).
    factory<FetchCommentsUseCase> {
        // Resolved when the factory runs and captured by the anonymous wrapper below, which
        // forwards to it.
        val endpoints = get<MedicalCardEndpointsLegacy>()
        // Wraps the endpoints so the use case's fetch also writes what it got into the cache
        // before returning it.
        FetchCommentsUseCaseImpl(object : MedicalCardEndpointsLegacy {
            // The page is paired with its offset (offset 20 becomes 20L to the list) and cached
            // under the MedRecordType whose toType() equals type, with medicalDataId as the
            // parent. blockingFirst holds the call until that write emits, and also returns the
            // fetched comments unchanged. A type string that no MedRecordType maps to makes first
            // throw, so the call fails rather than returning uncached comments.
            override suspend fun getComments(type: String, medicalDataId: Long, limit: Int, offset: Int) =
                endpoints.getComments(type, medicalDataId, limit, offset).also { comments ->
                    Flowable.just(offset.toLong() to comments)
                        .cacheModelListWithParent(CommentModelWrapper, MedRecordType.values().first { it.toType() == type }, medicalDataId)
                        .blockingFirst()
                }
        })
    }

    // One dispatcher: the story screen reports watched stories, the health screen listens.
    single { StoryWatchedEventsDispatcherImpl() } binds arrayOf(StoryWatchedEventsDispatcher::class, StoryWatchedListener::class)

    // What the EMC start (home) screen loads: finances summary, news, feed, stories, widgets.
    factory<FetchFinancesSummary> { FetchFinancesSummaryImpl(get()) }
    factory<FetchNewsAndMarketingUseCase> { FetchNewsAndMarketingUseCaseImpl(get()) }
    factory<FetchFeedUseCase> { FetchFeedUseCaseImpl(get()) }
    factory<HideFeedUseCase> { HideFeedUseCaseImpl(get()) }
    factory<ArchiveFeedUseCase> { ArchiveFeedUseCaseImpl(get()) }
    // The feed-items contract is served by the stories implementation, which takes two
    // dependencies.
    factory<FetchFeedItemsUseCase> { FetchStoriesUseCaseImpl(get(), get()) }
    factory<FetchWidgetsUseCase> { FetchWidgetsUseCaseImpl(get()) }

    // The clinic chat room, which the chat room and booking view models open.
    factory<FetchRenmeRixRoom> { FetchRenmeRixRoomUseCaseImpl(get()) }
    // The clinic system chat's notification, which its list screen clears.
    single<ClinicNotificationCanceller> { RenmeRixNotifications }
    // No constructor call here: the same ChatNotifications value is handed out as
    // ChatNotificationCanceller, just as RenmeRixNotifications is above.
    single<ChatNotificationCanceller> { ChatNotifications }

    // Attachments of events, support issues and referrals go through one upload use case.
    factory<UploadFileUseCase> { UploadFileUseCaseImpl(get(), androidContext().contentResolver) }

    // What the clinic list (NorneLin) asks: family access, booking from a clinic, clinic events.
    factory<FamilyAccessProvider> { FamilyAccessProviderImpl(get(), get()) }
    factory<StartAppointmentBookingFromClinicUseCase> { StartAppointmentBookingFromClinicUseCaseImpl(get()) }
    // Both interfaces resolve to this one instance, so code holding either of them works on the
    // same channel.
    single { ClinicEventChannel() } binds arrayOf(ClinicEventHandler::class, SyneTecEventsDispatcher::class)
    factory<FirstClinicFetcher> { FetchFirstClinicUseCaseImpl(get()) }
    // One instance, so a request placed from one screen is known to the next.
    single<CallbackRequestInteractor> { CallbackRequestInteractorImpl(get(), get()) }
    // The clinic callback block passes its chat state.
    viewModel<CallbackBaseViewModel> { (callbackState: ChatState2) -> ClinicCallbackViewModelImpl(get(), callbackState) }

    // The calendar store reads the settings through this.
    factory<ConfigProvider> { object : ConfigProvider { override val settings: JsonConfig = get() } }

    // One holder: the home view model sends the doctor-on-duty events, the online appointment
    // sheet reads them.
    single { DoctorOnDutyStateHolder() } binds arrayOf(DoctorOnDutyStateStore::class, DoctorOnDutyEventHandler::class)

    // The analyses screens send commands, AnalyzesActivity collects them.
    single(named("ANALYZES_NAVIGATION")) {
        // The qualifier string must match every named("ANALYZES_NAVIGATION") lookup below; on a
        // mismatch those view models find no dispatcher and their resolution throws.
        NavigationDispatcher<AnalyzesDestination>()
    } binds arrayOf(NavigationCommands::class, CommandSource::class)

    // The showcase's filter screens talk through these buses: the category/item pickers emit, the
    // filter screen listens; the filter screen emits the applied filter.
    single { BodySystemUpdateBus() } binds arrayOf(BodyUpdateSink::class, BodyUpdateSource::class)
    // One FilterUpdateBus serves both sides; a factory here would give the sink and the source
    // different buses.
    single { FilterUpdateBus() } binds arrayOf(FilterUpdateSink::class, FilterUpdateSource::class)
    // The map and the clinic list emit the picked clinic, the location selector listens.
    single { ClinicSelectionStore() } binds arrayOf(ClinicSelectionSink::class, ClinicSelectionSource::class)
    // The showcase's data use cases are factories, so each screen that injects one gets its own
    // instance.
    factory<AnalyzesCategoriesUseCase> { AnalyzesCategoriesUseCaseImpl(get()) }
    factory<AnalyzesDiseasesUseCase> { AnalyzesDiseasesUseCaseImpl(get()) }
    factory<AnalyzesLoader> { AnalyzesLoaderImpl(get()) }
    factory<GetClinicsWithAnalyzesUseCase> { GetClinicsWithAnalyzesUseCaseImpl(get()) }
    // AvailabilityChecker is served by the all-clinics implementation, which is given
    // maxRequestLimit = 20 here rather than by injection.
    factory<AvailabilityChecker> { GetAllClinicsWithAnalyzesUseCaseImpl(get(), maxRequestLimit = 20) }
    // Takes three injected dependencies, each resolved by type from this graph.
    factory<GetSingleAnalysisUseCase> { GetSingleAnalysisUseCaseImpl(get(), get(), get()) }
    // The cart lives in the device storage; every screen reads the same ids.
    factory<CartInteractor> { CartInteractorImpl(get(), get()) }
    // Built on the application context, so a location request does not hold on to a screen.
    factory<LocationAcquirer> { DeviceLocationAcquirer(androidContext()) }
    factory<AnalyzesRepository> { AnalyzesRepositoryImpl(get()) }
    factory<AnalyzesSummary> { AnalyzesSummaryImpl(get(), get()) }
    factory<AnalyzesBasket> { AnalyzesBasketImpl(get(), get()) }

    // Callers pass their destination's values through parametersOf; pages are 20 items.
    viewModel { AnalyzesViewModelImpl(20, get(), get(named("ANALYZES_NAVIGATION")), get(), get(), get(), get()) }
    // The caller passes the currently applied AnalysisFilter via parametersOf; without it, the
    // destructuring fails.
    viewModel { (appliedFilters: AnalysisFilter) ->
        AnalyzesFilterViewModelImpl(appliedFilters, get(named("ANALYZES_NAVIGATION")), get(), get(), get())
    }
    // Only the destination's categoryIds reach the view model; the rest of the destination is not
    // passed on.
    viewModel { (destination: AnalyzesDestination.FilterCategories) ->
        CategoryFilterViewModel(get(), 20, get(named("ANALYZES_NAVIGATION")), get(), destination.categoryIds)
    }
    // Passes the destination's ids and mode as the last two constructor arguments.
    viewModel { (destination: AnalyzesDestination.FilterItems) ->
        FilterItemsViewModelImpl(get(), get(), 20, get(named("ANALYZES_NAVIGATION")), get(), destination.ids, destination.mode)
    }
    // Takes the ClinicPickerArgs the caller passes, plus two dependencies and the analyses
    // dispatcher.
    viewModel { (args: ClinicPickerArgs) ->
        IxbeDexOnMapViewModelImpl(args, get(), get(), get(named("ANALYZES_NAVIGATION")))
    }
    // A factory, not a viewModel, so the clinic picker is not kept in a ViewModelStore, and each
    // get with ClinicPickerArgs builds a new one.
    factory { (args: ClinicPickerArgs) -> ClinicPickerViewModelImpl(args, 20, get()) }
    // parametersOf must pass cartDetails first and requiredData second, matching the lambda, even
    // though the constructor takes them the other way round.
    viewModel { (cartDetails: CollectPersonalDataCartDetails, requiredData: OrderCheck.RequiredData) ->
        CollectPersonalDataViewModelImpl(
            requiredData, cartDetails, get(), get(), get(), get(), get(), get(named("ANALYZES_NAVIGATION")),
        )
    }
    // Only orderDetails from the checkout destination is passed on.
    viewModel { (destination: AnalyzesDestination.CheckoutOrder) ->
        CheckoutViewModelImpl(destination.orderDetails, get(), get(named("ANALYZES_NAVIGATION")), get(), get(), get())
    }
    // Unlike the filter view models, this one gets the whole destination object as its fourth
    // argument.
    viewModel { (destination: AnalyzesDestination.AnalysisDetails) ->
        AnalysisDetailsViewModelImpl(
            get(), get(), get(), destination, get(), get(), get(), get(), get(named("ANALYZES_NAVIGATION")),
        )
    }
    // Both values come from the caller in this order; selectedSubwayId may be null and is passed
    // on as is.
    factory { (subways: List<SubwayModel2>, selectedSubwayId: Long?) -> SubwayPickerViewModel(subways, selectedSubwayId) }
    factory<GetAnalysesByCityUseCase> { GetAnalysesByCityUseCaseImpl(get()) }
    // The cart's place of the tests (a clinic or home) for the cart's city.
    factory<AddressSelectionContract> { (cityId: Long) -> LocationSelectorViewModelImpl(get(), cityId, get(), get(), get()) }
    // The address selector is resolved with parametersOf(destination.cityId). A cart opened for
    // city 5 therefore gets a fresh LocationSelectorViewModelImpl built with cityId 5, alongside
    // the same id passed to the cart itself.
    viewModel { (destination: AnalyzesDestination.Cart) ->
        CartViewModelImpl(
            destination.analyzesIdsInCart, destination.cityId, get { parametersOf(destination.cityId) },
            get(named("ANALYZES_NAVIGATION")), get(), get(),
        )
    }
    // The orders list hears of an order that its details screen reloaded.
    single { AnalyzesOrderChanges() } binds arrayOf(AnalyzesOrderEmitter::class, AnalyzesOrderChangesSource::class)
    factory<OrdersPagedUseCase> { OrdersPagedUseCaseImpl(get(), get()) }
    factory<GetOrderDetailsUseCase> { GetOrderDetailsUseCaseImpl(get()) }
    factory<AnalyzesDetailMapper> { AnalyzesDetailMapperImpl(get()) }
    factory<FilterByDayUseCase> { FilterByDayUseCaseImpl(get()) }
    // Needs no caller parameters; the orders list is built from injected use cases and the
    // analyses dispatcher.
    viewModel { AnalyzesOrdersViewModelImpl(get(), get(), 20, get(named("ANALYZES_NAVIGATION"))) }
    // destination.data seeds the details view model, which also gets the analyses dispatcher as
    // its last argument.
    viewModel { (destination: AnalyzesDestination.AnalyzesOrderDetails) ->
        AnalyzesOrderDetailsViewModelImpl(destination.data, get(), get(), get(), get(), get(), get(named("ANALYZES_NAVIGATION")))
    }

    // viewModelOf resolves every HealthViewModel constructor argument by type from the graph, so
    // each one must have a definition.
    viewModelOf(::HealthViewModel)

    // Built the same way; any new constructor parameter needs a matching definition in some loaded
    // module.
    viewModelOf(::HomeViewModel)

    viewModelOf(::InsuranceCertificateConnectViewModel)

    // The success screen closes through the app's navigation dispatcher.
    viewModel { SuccessViewModel(get(Destinations.qualifier)) }

    // Bound as ChatRoomViewModel, so callers request the interface and pass the ChatState3 through
    // parametersOf.
    viewModel<ChatRoomViewModel> { (state: ChatState3) ->
        RenmeRixViewModelImpl(get(), get(), get(), get(), state)
    }
}
