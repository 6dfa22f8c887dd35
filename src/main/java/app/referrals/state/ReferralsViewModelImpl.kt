package app.referrals.state

import app.connection.ConnectionData
import app.di2.UrlHolder
import app.healthplan2.FailureMapper
import app.healthplan2.SuccessMapper
import app.healthplan2.reduce
import app.healthplan2.reduceOnByUiEvent
import app.healthplan2.reduceOnMonthEvent
import app.healthplan2.reduceOnSlotEvent
import app.healthplan2.reducePlanEvent
import app.healthplan2.yearMonthsAround
import app.locale.LocaleProvider
import app.logging.Loggable
import app.logging.LoggerFactory
import app.medical.VisitType
import app.medical.CalendarDayModel
import app.medical.ReferralModel
import app.navigation.destinations.Destinations
import app.navigation.destinations.Destinations.Nested.Screens.DestinationNine
import app.navigation8.NavigationCommands
import app.network2.PagedList
import app.network2.toReadableMessage
import app.ui.util2.TimeZoneProvider
import app.viewmodel.launch
import events.updates.EventUpdateChannel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.Job
import lorribex.LorriBexDispatcher
import provider.ConfigProvider
import referrals.domain.ArchivedReferralsBlockInteractor
import referrals.domain.FetchActiveReferralsUseCase
import referrals.domain.FetchMonthDaysUseCase
import referrals.domain.FetchReferralsAndEventsForTheDayUseCase
import v70.FetchLorriBex
import java.time.LocalDate
import java.time.YearMonth

/**
 * The health plan's referrals store (built by strategyModule for [CalendarStore]). On start it
 * loads the active referrals, today's referrals and events and whether the archive block was
 * closed, and reduces the result with the healthplan2 reducers.
 */
class ReferralsViewModelImpl(
    val extras: DestinationNine,
    val urlHolder: UrlHolder,
    val useCase: FetchActiveReferralsUseCase,
    val fetchMonthDays: FetchMonthDaysUseCase,
    val fetchReferralsAndEvents: FetchReferralsAndEventsForTheDayUseCase,
    val delegate: ArchivedReferralsBlockInteractor,
    val configProvider: ConfigProvider,
    val navigator: NavigationCommands<Destinations>,
    val localeProvider: LocaleProvider,
    val timeZoneProvider: TimeZoneProvider,
    val referralsTracker: LorriBexDispatcher,
    val eventUpdateChannel: EventUpdateChannel,
    val fetchLorriBex: FetchLorriBex,
) : CalendarStore(ReferralsState(BadgeState.Hidden, ReferralContentState.ReferralMessageState.LoadingState)),
    Loggable by LoggerFactory.create() {

    /** The first page of referrals with no filter, and the pages of the filter now applied. */
    lateinit var referralsWithoutFilter: PagedList<ReferralModel>
        private set
    lateinit var referralsWithCurrentFilter: PagedList<ReferralModel>
        private set

    /** How the patient reaches the plan's people; the connection status fills it in. */
    var connectionData = ConnectionData(clinicId = 0L, clinicPhone = null, managerPhone = null)

    /** Referrals and events already loaded, per day. */
    val daysWithReferrals = mutableMapOf<LocalDate, List<CalendarDayModel>>()

    /** Set when the archive is opened; the screen shown again then fetches the connection status. */
    private var archivedBlockVisible = false

    fun isArchivedBlockVisible() = archivedBlockVisible

    fun setArchivedBlockVisible(visible: Boolean) {
        archivedBlockVisible = visible
    }

    /** The load of the selected calendar day's items, if one runs. */
    var itemsForDateJob: Job? = null

    fun setAllReferrals(referrals: PagedList<ReferralModel>) {
        referralsWithoutFilter = referrals
    }

    fun setReferralsWithCurrentFilter(referrals: PagedList<ReferralModel>) {
        referralsWithCurrentFilter = referrals
    }

    override val reducer = { state: ReferralsState, action: Action ->
        when (action) {
            is Action.ReferralsResult -> reducePlanEvent(state, action, referralsTracker)
            is Action.ScreenAction -> reduceOnByUiEvent(state, action)
            is Action.PageResult -> reduce(state, action)
            is Action.ModelResult -> reduce(state, action)
            is Action.DatesResult -> reduceOnMonthEvent(state, action)
            is Action.ModelsResult -> reduceOnSlotEvent(state, action)
        }
    }

    init {
        loadScreenInitialData()
    }

    fun loadScreenInitialData() {
        launch({ fetchLorriBex() }, SuccessMapper(), FailureMapper())
        val today = LocalDate.now(timeZoneProvider.getZoneId())
        launch(
            {
                runCatching {
                    val referrals = useCase(null).getOrThrow()
                    val itemsForToday = fetchReferralsAndEvents(today).getOrThrow()
                    val allMonths = yearMonthsAround(today)
                    Action.ReferralsResult.Success(
                        referrals = referrals,
                        itemsForToday = today to itemsForToday,
                        ifArchivedReferralsBlockWasClosed = delegate.checkIfArchivedReferralsBlockWasClosed(),
                        today = today,
                        allMonths = allMonths,
                        calendarCells = allMonths.associateWith { persistentListOf<CalendarCell>() }.toPersistentMap(),
                    )
                }
            },
            { it },
            { Action.ReferralsResult.Failure(it.toReadableMessage()) },
        )
    }

    /** The next page of [currentResponse], the list of the filter now applied. */
    fun loadNextPageReferralsList(currentResponse: PagedList<ReferralModel>) = launch(
        { currentResponse.loadNextPage() },
        { Action.PageResult.NextPageSuccess(it) },
        { Action.PageResult.Failure(it.toReadableMessage()) },
    )

    /** The first page of the referrals of the given visit types. */
    fun loadFirstPageFilteredReferralsList(types: Set<VisitType>) = launch(
        { useCase(types.toList()) },
        { Action.PageResult.FirstPageSuccess(it) },
        { Action.PageResult.Failure(it.toReadableMessage()) },
    )

    /** The referrals and events of one calendar day; a new load replaces the running one. */
    fun loadItemsForDate(date: LocalDate) {
        itemsForDateJob?.cancel()
        itemsForDateJob = launch(
            { fetchReferralsAndEvents(date) },
            { Action.ModelsResult.Success(it, date) },
            { Action.ModelsResult.Failure(it.toReadableMessage()) },
        )
    }

    /** How many referrals each day of [month] has, for the calendar's dots. */
    fun loadItemsForMonth(month: YearMonth) {
        val startOfMonth = month.atDay(1)
        launch(
            { fetchMonthDays(startOfMonth) },
            { Action.DatesResult.Success(it, startOfMonth) },
            { Action.DatesResult.Failure(it.toReadableMessage()) },
        )
    }
}
