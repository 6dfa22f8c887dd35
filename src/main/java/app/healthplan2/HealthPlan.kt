package app.healthplan2

import app.counter.Analytics
import lorribex.LorriBexDispatcher
import healthevents.LorriBexEvent
import app.mapping.mapServices
import app.medical.CalendarDayModel
import app.medical.ReferralModel
import app.medical.ReferralStatus
import app.navigation.destinations.Destinations.Health.Plan.DestinationNine
import app.referrals.state.BadgeState
import app.referrals.state.EventListState
import app.referrals.state.ReferralButtonState
import app.referrals.state.ReferralButtonState.ActionButtonState
import app.referrals.state.ReferralButtonState.HiddenButtonState
import app.referrals.state.ReferralContentState
import app.referrals.state.ReferralListState
import app.referrals.state.ReferralTabState
import app.referrals.state.CalendarStore.Action
import app.referrals.state.CalendarStore.Effect
import app.referrals.state.ReferralsState
import app.referrals.state.ReferralsViewModelImpl
import appointment.model2.Appointment
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import java.time.LocalDate
import java.time.Month
import java.time.Year
import java.time.YearMonth
import java.util.Locale

/**
 * Read once on first access and kept for the whole process, so it does not change at a year
 * boundary.
 */
val currentYear: Int by lazy { Year.now().value }

internal fun Appointment.toHealthItem(): EventListState.Event =
    EventListState.Event(
        id = id,
        type = type,
        title = title.orEmpty(),
        doctorName = doctor?.run {
            // Null name parts are skipped, and a missing doctor gives an empty string.
            listOfNotNull(surname, name, patronymic)
                .joinToString(" ")
        }.orEmpty(),
        date = startDate,
        status = status,
        statusLevel = statusLevel,
        isUnread = !isRead,
        isArchived = isArchived,
        isTimeHidden = isTimeHidden,
        isNeedPreparation = isNeedPreparation,
        isDeferredPaymentFailed = isPaymentFailed,
        isDeferredPaymentPending = isPaymentPending,
    )

internal fun ReferralModel.toPlanDetails(
    currentLocale: Locale,
    baseUrl: String,
): ReferralListState.MedicalReferral {
    // Finished referrals hide the date but always show the year. Open ones show the year only when
    // it differs from currentYear. Exhaustive, so a new status must be placed here.
    val isFinished: Boolean = when (status) {
        ReferralStatus.CREATED, ReferralStatus.PLANNED -> false
        ReferralStatus.COMPLETED, ReferralStatus.CANCELLED -> true
    }
    return ReferralListState.MedicalReferral(
        id = id,
        // Инициалы имени и отчества, затем фамилия
        doctorName = doctor.run {
            // first() needs a non-empty name. Example: name "a", patronymic "b", surname "C" gives
            // "A. B. C".
            listOfNotNull(
                name.first().titlecase(currentLocale),
                patronymic?.first()?.titlecase(currentLocale),
                surname,
            )
                .joinToString(". ")
        },
        title = title,
        date = date,
        shouldShowDate = !isFinished,
        shouldShowYear = isFinished || currentYear != date.year,
        status = toPlanStatus(isShownInDetails = false),
        statusInDetails = toPlanStatus(isShownInDetails = true),
        isForStudy = isNeedPreparation,
        visitType = visitType,
        isUnread = !isRead,
        appointmentSpecialization = appointmentSpecialization,
        services = files.mapServices(isVisibleInList = true, baseUrl, shouldShowFooter = false)
            .toPersistentList(),
    )
}

internal fun List<CalendarDayModel>.toPlanItems(
    currentLocale: Locale,
    baseUrl: String,
): PersistentList<EventListState> {
    // A day's referral wins over its event, and days with neither are dropped. An empty result
    // becomes a single EmptyPlaceholder.
    val planItems = mapNotNull { dayModel ->
        dayModel.referral
            ?.let {
                EventListState.Referral(
                    it.toPlanDetails(
                        currentLocale = currentLocale,
                        baseUrl = baseUrl,
                    )
                )
            }
            ?: dayModel.event?.toHealthItem()
    }.ifEmpty { listOf(EventListState.EmptyPlaceholder) }.toPersistentList()
    return planItems
}

// Все месяцы прошлого, текущего и следующего годов
internal fun yearMonthsAround(today: LocalDate): PersistentList<YearMonth> {
    val todayYear = today.year
    return buildList<YearMonth> {
        // 1..12, so the result holds 36 months in order, from January of last year through
        // December of next year.
        val range = 1..Month.values().size
        range.map { YearMonth.of(todayYear - 1, it) }.also { addAll(it) }
        range.map { YearMonth.of(todayYear, it) }.also { addAll(it) }
        range.map { YearMonth.of(todayYear + 1, it) }.also { addAll(it) }
    }
        .toPersistentList()
}

internal fun ReferralModel.toPlanStatus(isShownInDetails: Boolean): ReferralButtonState {
    // CREATED is always hidden, and COMPLETED without completedAt is hidden. CANCELLED is hidden
    // in details and shown in the list only with completedAt.
    return when (status) {
        ReferralStatus.CREATED -> HiddenButtonState
        ReferralStatus.PLANNED -> ActionButtonState.PlannedButtonState
        ReferralStatus.COMPLETED -> completedAt?.let(ActionButtonState::CompletedButtonState)
            ?: HiddenButtonState
        ReferralStatus.CANCELLED -> if (isShownInDetails) {
            HiddenButtonState
        } else {
            completedAt?.let(ActionButtonState::CancelledButtonState)
        } ?: HiddenButtonState
    }
}

internal fun ReferralsViewModelImpl.reducePlanEvent(
    state: ReferralsState,
    event: Action.ReferralsResult,
    destination: DestinationNine,
    lorriBexDispatcher: LorriBexDispatcher,
): ReferralsState = when (event) {
    is Action.ReferralsResult.ReferralsSuccess -> {
        // With no referrals, the badge shows only when the destination has a connection. The same
        // check picks StrategyOffer over Empty below.
        val buttonState = if (event.referrals.items.isEmpty()) {
            if (destination.hasConnection()) {
                BadgeState.Visible(destination.isStrategyEnabled())
            } else {
                BadgeState.Hidden
            }
        } else {
            BadgeState.Visible(destination.isStrategyEnabled())
        }
        val contentState = if (event.referrals.items.isEmpty()) {
            if (destination.hasConnection()) {
                ReferralContentState.ReferralMessageState.StrategyOffer(destination.strategy())
            } else {
                ReferralContentState.ReferralMessageState.Empty
            }
        } else {
            // The strategy appears in the list only when it is enabled and not dismissed.
            val listState = ReferralTabState.ListTab(
                destination.isStrategyEnabled() && !event.isStrategyDismissed,
                ReferralTabState.ListTab.Filter.Default,
                event.referrals.page.items
                    .map { it.toPlanDetails(locale.locale, baseUrl.value) }
                    .toPersistentList(),
            )
            // Today and the current month follow timeProvider's zone, not the device default.
            val today = LocalDate.now(timeProvider.zone)
            val currentMonth = YearMonth.of(today.year, today.month)
            val calendar = ReferralTabState.Calendar(
                currentMonth,
                event.selectedDate,
                false,
                false,
                event.months,
                event.calendarDays,
            )
            val (selectedDate, dayModels) = event.selectedDayModels
            dayModelsCache[selectedDate] = dayModels
            val calendarState = ReferralTabState.CalendarTab(
                calendar,
                dayModels.toPlanItems(locale.locale, baseUrl.value),
            )
            ReferralContentState.TabsShownState(
                listState,
                calendarState,
                ReferralTabState.ListTab::class,
                destination.strategy(),
            )
        }
        // A fresh state is built, so earlier content is dropped. Storing referrals, dispatch and
        // analytics run on every success.
        ReferralsState(buttonState, contentState).also {
            setAllReferrals(event.referrals)
            setReferralsWithCurrentFilter(event.referrals)
            event.referrals.items.dispatchOnPending(destination, lorriBexDispatcher)
            logScreenView(event.referrals.items.isEmpty())
        }
    }
    is Action.ReferralsResult.ReferralsFailure ->
        state.copy(contentState = ReferralContentState.ReferralMessageState.Error).also {
            // Failure keeps the badge state, replaces the content with Error and emits an error
            // effect.
            sendEffect(Effect.ShowGeneralError(event.cause))
        }
}

internal fun List<ReferralModel>.dispatchOnPending(
    destination: DestinationNine,
    lorriBexDispatcher: LorriBexDispatcher,
) {
    // Fires Requested only when at least one referral is read and the destination allows dispatch.
    // An empty list never dispatches.
    if (any { it.isRead } && destination.shouldDispatchEvent()) {
        lorriBexDispatcher.onEvent(LorriBexEvent.Requested)
    }
}

internal fun logScreenView(isEmpty: Boolean) {
    Analytics.logEvent(
        eventName = "Health plan screen view",
        fields = mapOf("is empty" to isEmpty),
    )
}
