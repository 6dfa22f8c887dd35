package app.referrals.state

import app.connection.ConnectionData
import app.di2.UrlHolder
import app.healthplan2.reducePlanEvent
import app.healthplan2.yearMonthsAround
import app.locale.LocaleProvider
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
import lorribex.LorriBexDispatcher
import provider.ConfigProvider
import referrals.domain.ArchivedReferralsBlockInteractor
import referrals.domain.FetchActiveReferralsUseCase
import referrals.domain.FetchMonthDaysUseCase
import referrals.domain.FetchReferralsAndEventsForTheDayUseCase
import java.time.LocalDate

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
) : CalendarStore(ReferralsState(BadgeState.Hidden, ReferralContentState.ReferralMessageState.LoadingState)) {

    /** The first page of referrals with no filter, and the pages of the filter now applied. */
    lateinit var referralsWithoutFilter: PagedList<ReferralModel>
        private set
    lateinit var referralsWithCurrentFilter: PagedList<ReferralModel>
        private set

    /** How the patient reaches the plan's people; the connection status fills it in. */
    var connectionData = ConnectionData(clinicId = 0L, clinicPhone = null, managerPhone = null)

    /** Referrals and events already loaded, per day. */
    val daysWithReferrals = mutableMapOf<LocalDate, List<CalendarDayModel>>()

    fun setAllReferrals(referrals: PagedList<ReferralModel>) {
        referralsWithoutFilter = referrals
    }

    fun setReferralsWithCurrentFilter(referrals: PagedList<ReferralModel>) {
        referralsWithCurrentFilter = referrals
    }

    override val reducer = { state: ReferralsState, action: Action ->
        when (action) {
            is Action.ReferralsResult -> reducePlanEvent(state, action, referralsTracker)
            else -> state
        }
    }

    init {
        loadScreenInitialData()
    }

    fun loadScreenInitialData() {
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
}
