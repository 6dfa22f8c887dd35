/*
 * Drives the home start screen. On creation it starts seven data requests at the same time, each
 * paired with a default value, and combines them into one LoadSucceeded or LoadFailed event. It
 * also subscribes to VPN-state and reset-scroll flows in viewModelScope. Every state change goes
 * through dispatch into reducerFn, which sends each event type to its reducer function and may
 * emit a one-time VPN popup effect. The per-section refresh methods keep the Job they launch and
 * return early while it is still active, so each kind of request runs at most once at a time.
 */
package app.home.state

import androidx.lifecycle.viewModelScope
import app.selrotix.CancelOnlineAppointment
import app.selrotix.OnlineDoctorStateSource
import app.di2.UrlHolder
import app.home.state.DashboardViewModel.Event.ActionResult
import app.home.state.DashboardViewModel.Event.ChatRoomResult
import app.home.state.DashboardViewModel.Event.FeedLoadResult
import app.home.state.DashboardViewModel.Event.FeedLoadResult.FeedLoadFailure
import app.home.state.DashboardViewModel.Event.FeedLoadResult.FeedLoadSuccess
import app.home.state.DashboardViewModel.Event.FeedPageResult
import app.home.state.DashboardViewModel.Event.LoadState
import app.home.state.DashboardViewModel.Event.LoadState.LoadFailed
import app.home.state.DashboardViewModel.Event.LoadState.LoadSucceeded
import app.home.state.DashboardViewModel.Event.ModelResult
import app.home.state.DashboardViewModel.Event.ModelResult.ModelFailure
import app.home.state.DashboardViewModel.Event.ModelResult.ModelSuccess
import app.home.state.DashboardViewModel.Event.SimpleResult
import app.home.state.DashboardViewModel.Event.StoriesResult
import app.home.state.DashboardViewModel.Event.StoriesResult.StoriesFailure
import app.home.state.DashboardViewModel.Event.StoriesResult.StoriesSuccess
import app.home.state.DashboardViewModel.Event.UpdateEvent
import app.home.state.DashboardViewModel.Event.ViewAction
import app.home.state.DashboardViewModel.Event.ViewAction.OnCancelOnlineAppointmentAction
import app.home.state.DashboardViewModel.Event.VpnStateUpdate
import app.home.state.DashboardViewModel.Event.WidgetsPageResult
import app.home.state.DashboardViewModel.Event.WidgetsResult
import app.home.state.DashboardViewModel.Event.WidgetsResult.WidgetsFailure
import app.home.state.DashboardViewModel.Event.WidgetsResult.WidgetsSuccess
import app.locale.LocaleProvider
import app.logging.Loggable
import app.logging.LoggerFactory
import app.logging.logError
import app.models.FeedEvent
import app.navigation.destinations.Destinations
import app.navigation7.Navigator
import app.navigation8.NavigationCommands
import app.network2.LoadingState
import app.network2.PagedList
import app.network2.emptyPagedList
import app.network2.toReadableMessage
import app.patient.mapping.FamilyUserInteractor
import app.realm.cache.SessionRepository
import app.reducers.reduceAutoStartEvent
import app.reducers.reduceCardsEvent
import app.reducers.reduceDoctorsListEvent
import app.reducers.reduceSelroTixCountdownEvent
import app.reducers.reduceFilterEvent
import app.reducers.reduceItemListEvent
import app.reducers.reduceMenuNavigationEvent
import app.reducers.reduceOnByUiEvent
import app.reducers.reduceOnScreenDataLoadEvent
import app.reducers.reducePhotosEvent
import app.reducers.reduceRefreshEvent
import app.reducers.reduceToggleEvent
import story.StoryOperations
import app.ui.util2.TimeZoneProvider
import app.utils.DeferredWithDefaultValue
import app.utils.flowableAsCoroutine
import app.utils.zipDeferred
import app.store.launchRequest
import doctor.chat.DoctorChatRoomFetcher
import doctor.onduty.DoctorOnDutyEventHandler
import emc.finances.FetchFinancesSummary
import emc.health.domain.ArchiveFeedUseCase
import emc.health.domain.FetchFeedItemsUseCase
import emc.health.domain.FetchFeedUseCase
import emc.health.domain.FetchNewsAndMarketingUseCase
import emc.health.domain.FetchWidgetsUseCase
import emc.health.domain.GetAndUpdateMembershipStatusUseCase
import emc.health.domain.HideFeedUseCase
import kotlin.properties.Delegates
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.ondoc.patient.data.models.vm.SelroTixCountdownViewModel
import me.ondoc.platform.config.JsonConfig
import navigation.badge.NavigationEventListener
import navigation.badge.NavigationRouter
import navigation.badge.ResetScrollEventListener

/**
 * Starts in LoadingState with all four flags true, before any data has arrived; the load launched
 * from init later replaces that state through the reducer.
 */
class EmcStartViewModelImpl(
    internal val jsonConfig: JsonConfig,
    internal val navigation: NavigationCommands<Destinations>,
    internal val activityNavigation: Navigator,
    internal val rootNavigation: NavigationRouter,
    internal val familyUserInteractor: FamilyUserInteractor,
    internal val legacyHomeScreenEventsDispatcher: NavigationEventListener,
    private val resetScrollEventSource: ResetScrollEventListener,
    internal val getAndUpdateMembershipStatus: GetAndUpdateMembershipStatusUseCase,
    internal val fetchEmcFinancesSummary: FetchFinancesSummary,
    internal val onlineDoctorInteractor: OnlineDoctorStateSource,
    internal val notificationsCountersInteractor: SessionRepository,
    internal val cancelOnlineAppointment: CancelOnlineAppointment,
    internal val fetchNewsAndMarketing: FetchNewsAndMarketingUseCase,
    internal val fetchFeed: FetchFeedUseCase,
    internal val hideFeed: HideFeedUseCase,
    internal val fetchArchiveFeed: ArchiveFeedUseCase,
    internal val doctorOnlineEventsDispatcher: DoctorOnDutyEventHandler,
    internal val fetchDoctorChatRoom: DoctorChatRoomFetcher,
    internal val fetchStories: FetchFeedItemsUseCase,
    internal val fetchWidgets: FetchWidgetsUseCase,
    internal val vpnProvider: LoadingState,
    internal val autoStartedStoriesStore: StoryOperations,
    internal val baseUrl: UrlHolder,
    internal val tzProvider: TimeZoneProvider,
    internal val localeProvider: LocaleProvider,
) : DashboardViewModel(initialState = ScreenState.LoadingState(true, true, true, true)),
    Loggable by LoggerFactory.create() {

    internal var isListExpanded = false

    // Set once the VPN popup effect has been sent, so it is sent only once
    private var isEventDispatching = false

    // Each Job field holds the request its method last launched and serves only as an in-flight
    // guard; the Job is kept after it completes, but isActive is then false, so the next call goes
    // through.
    private var storiesJob: Job? = null
    private var widgetsJob: Job? = null
    private var feedJob: Job? = null
    private var hideFeedJob: Job? = null
    private var onlineDoctorJob: Job? = null

    // With Delegates.notNull, reading one of these lists before anything has been assigned throws
    // IllegalStateException instead of returning a default.
    var newsAndMarketingPagedList: PagedList<FeedEvent> by Delegates.notNull()

    var feedPagedList: PagedList<FeedEvent> by Delegates.notNull()

    var archiveFeedPagedList: PagedList<FeedEvent> by Delegates.notNull()

    // Does not cancel anything directly; it dispatches the model as an event and leaves the
    // outcome to the reducer.
    override fun cancel(model: SelroTixCountdownViewModel) {
        dispatch(OnCancelOnlineAppointmentAction(model))
    }

    // Maps an event to the next state by its type, one reducer function per type, and then checks
    // the new state for the VPN popup. Because the effect is sent from inside the reducer, any
    // event that yields a shown state with the VPN icon on can trigger it, not only
    // VpnStateUpdate.
    private val reducerFn: Reducer<ScreenState, Event> = { currentState: ScreenState, event: Event ->
        val newState = when (event) {
            is ViewAction -> reduceOnByUiEvent(currentState, event)
            is LoadState -> reduceOnScreenDataLoadEvent(currentState, event)
            is VpnStateUpdate -> {
                // A VPN update changes only a shown screen. In LoadingState or ErrorState the
                // state is returned unchanged, so an update that arrives before loading finishes
                // is not kept. The icon reflects it only if the flow emits again afterwards.
                when (currentState) {
                    is ScreenState.ScreenShownState -> currentState.copy(
                        statusBlockState = currentState.statusBlockState.copy(vpnIconShown = event.isVpnEnabled),
                    )

                    is ScreenState.LoadingState, ScreenState.ErrorState -> currentState
                }
            }

            is StoriesResult -> reducePhotosEvent(currentState, event)
            is WidgetsResult -> reduceCardsEvent(currentState, event)
            is ModelResult -> reduceSelroTixCountdownEvent(currentState, event)
            is UpdateEvent -> reduceAutoStartEvent(currentState, event)
            is ChatRoomResult -> reduceMenuNavigationEvent(currentState, event)
            is ActionResult -> reduceToggleEvent(currentState, event)
            is FeedPageResult -> reduceFilterEvent(currentState, event)
            is WidgetsPageResult -> reduceItemListEvent(currentState, event)
            is FeedLoadResult -> reduceDoctorsListEvent(currentState, event)
            is SimpleResult -> reduceRefreshEvent(currentState, event)
        }

        if (!isEventDispatching) {
            // Example: the first shown state has vpnIconShown false, so nothing happens. A later
            // VpnStateUpdate(true) produces vpnIconShown true, which sends ShowVpnPopupEffect once
            // and sets the flag. Any later shown state skips this check, even after the icon turns
            // off and on again.
            when (newState) {
                is ScreenState.ScreenShownState -> {
                    if (newState.statusBlockState.vpnIconShown) {
                        sendEffect(Effect.ShowVpnPopupEffect)
                        isEventDispatching = true
                    }
                }

                is ScreenState.LoadingState -> Unit

                ScreenState.ErrorState -> Unit
            }
        }
        newState
    }

    // Starts the full load first and then the two listeners. All three run in viewModelScope and
    // end when the view model is cleared.
    init {
        loadScreenData(isRefreshing = false)
        listenForVpnUpdates()
        listenForResetScrollEvents()
    }

    override fun reducer(): Reducer<ScreenState, Event> = reducerFn

    // If a fetch is still running, the call returns without starting another; the result still in
    // flight will be delivered instead.
    internal fun loadOnlineDoctorState() {
        if (onlineDoctorJob?.isActive == true) return

        // The interactor's stream is adapted to a coroutine. A success maps its data to
        // ModelSuccess, and a failure maps the error to a readable message in ModelFailure.
        onlineDoctorJob = launchRequest(
            { onlineDoctorInteractor.fetchOnlineDoctorState().flowableAsCoroutine() },
            { ModelSuccess(it.data) },
            { ModelFailure(it.toReadableMessage()) },
        )
    }

    // Only one hide runs at a time. A call made while another is in flight is dropped, not queued,
    // even when c is a different id.
    internal fun hideFeed(c: Long) {
        if (hideFeedJob?.isActive == true) return

        // A success carries no data back; the reducer gets only SimpleSuccess, or a SimpleFailure
        // with the error's readable message.
        hideFeedJob = launchRequest(
            { hideFeed.hideFeed(c) },
            { SimpleResult.SimpleSuccess },
            { SimpleResult.SimpleFailure(it.toReadableMessage()) },
        )
    }

    // Each event from the source becomes one ResetScrollEffect and changes no state. The returned
    // Job is the collector launched in viewModelScope.
    internal fun listenForResetScrollEvents() = resetScrollEventSource.events()
        .onEach { sendEffect(Effect.ResetScrollEffect) }
        .launchIn(viewModelScope)

    // Each value emitted by loadingFlow is dispatched as VpnStateUpdate(it), so the reducer sees
    // every change in order.
    internal fun listenForVpnUpdates() = vpnProvider
        .loadingFlow
        .onEach { dispatch(VpnStateUpdate(it)) }
        .launchIn(viewModelScope)

    // Unlike the refresh methods, this has no in-flight guard, so two calls run two full loads and
    // each dispatches its own result. isRefreshing is only passed through, to LoadSucceeded or
    // LoadFailed.
    internal fun loadScreenData(isRefreshing: Boolean) = viewModelScope.launch {
        // Each async starts immediately, so all seven requests run concurrently in the same
        // launch; null is paired as the default for this request.
        val updateMembershipStatus = DeferredWithDefaultValue(
            async { getAndUpdateMembershipStatus() },
            defaultValue = null
        )

        val loadFinanceInfo = DeferredWithDefaultValue(async { fetchEmcFinancesSummary() }, defaultValue = null)

        val loadStories = DeferredWithDefaultValue(async { fetchStories() }, emptyList())

        val loadWidgets = DeferredWithDefaultValue(async { fetchWidgets() }, emptyList())

        val loadNewsAndMarketing = DeferredWithDefaultValue(async { fetchNewsAndMarketing() }, emptyPagedList())

        val loadFeed = DeferredWithDefaultValue(async { fetchFeed() }, emptyPagedList())

        val loadArchiveFeed = DeferredWithDefaultValue(async { fetchArchiveFeed() }, emptyPagedList())

        // zipDeferred passes results to the lambda by position, so its parameter order must match
        // the argument order above. Swapping two lists of the same type, such as feed and
        // archiveFeed, would still compile but put the data in the wrong fields.
        val result = zipDeferred(
            updateMembershipStatus,
            loadFinanceInfo,
            loadStories,
            loadWidgets,
            loadNewsAndMarketing,
            loadFeed,
            loadArchiveFeed,
        ) { updateMembershipStatus,
            loadFinanceInfo,
            stories,
            widgets,
            newsAndMarketing,
            feed,
            archiveFeed ->
            LoadSucceeded(
                isRefreshing = isRefreshing,
                loyaltyStatus = updateMembershipStatus,
                invoiceSummary = loadFinanceInfo,
                stories = stories,
                widgets = widgets,
                newsAndMarketing = newsAndMarketing,
                feed = feed,
                archiveFeed = archiveFeed,
            )
        }.getOrElse { e ->
            logError(loggerTag, e, "Failed to load EMC start screen data")
            // When the combined result fails, the error is logged and turned into a single
            // LoadFailed, which still records whether this was a refresh.
            LoadFailed(isRefreshing, e.toReadableMessage())
        }

        // Exactly one event is dispatched per load, after every part has been combined, so the
        // reducer never sees a partially loaded screen from this path.
        dispatch(result)
    }

    // Reloads only the feed. A failure dispatches FeedLoadFailure with no message, unlike the
    // model and hide requests.
    internal fun refreshFeed() {
        if (feedJob?.isActive == true) return

        feedJob = launchRequest(
            { fetchFeed() },
            { FeedLoadSuccess(it) },
            { FeedLoadFailure },
        )
    }

    // Reloads only the stories, guarded by storiesJob. A failure dispatches StoriesFailure without
    // error details.
    internal fun refreshStories() {
        if (storiesJob?.isActive == true) return

        storiesJob = launchRequest(
            { fetchStories() },
            { StoriesSuccess(it) },
            { StoriesFailure },
        )
    }

    // Reloads only the widgets, guarded by widgetsJob. A failure dispatches WidgetsFailure without
    // error details.
    internal fun refreshWidgets() {
        if (widgetsJob?.isActive == true) return

        widgetsJob = launchRequest(
            { fetchWidgets() },
            { WidgetsSuccess(it) },
            { WidgetsFailure },
        )
    }
}

/** The name the screen reducers (app.reducers) extend. */
typealias EmcStartViewModel = EmcStartViewModelImpl
