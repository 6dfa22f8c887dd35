/*
 * Maps referral and appointment models into the health-plan screen's list, calendar and button
 * states, and reduces the referrals-load result into a ReferralsState. In reducePlanEvent, success
 * converts the current page through toPlanDetails and builds the calendar from the event's months
 * and today's day models via toPlanItems. It then stores the referrals, notifies the LorriBex
 * dispatcher and logs a screen view. toPlanDetails relies on toPlanStatus for both the list and
 * the details status, and on currentYear to decide when a year is shown. yearMonthsAround supplies
 * a three-year span of months.
 */
package app.healthplan2

import analytics.Analytics
import lorribex.LorriBexDispatcher
import healthevents.LorriBexEvent
import app.mapping.mapServices
import app.medical.CalendarDayModel
import app.medical.ReferralModel
import app.medical.ReferralStatus
import app.referrals.state.BadgeState
import app.referrals.state.EventListState
import app.referrals.state.ReferralButtonState
import app.referrals.state.ReferralButtonState.ActionButtonState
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
 * Evaluated once on first read and reused afterwards, so every later call sees the same year.
 */
val currentYear: Int by lazy { Year.now().value }

internal fun Appointment.toHealthItem(): EventListState.Event =
    EventListState.Event(
        id = id,
        type = type,
        title = title.orEmpty(),
        doctorName = doctor?.run {
            // Order here is surname, name, patronymic joined by spaces; null parts are dropped,
            // and a null doctor yields an empty string through orEmpty.
            listOfNotNull(surname, name, patronymic)
                .joinToString(" ")
        }.orEmpty(),
        startDate = startDate,
        eventStatus = status,
        eventStatusLevel = statusLevel,
        isUnreadBadgeShown = !isRead,
        isArchived = isArchived,
        isTimeHidden = isTimeHidden,
        isNeedPreparation = isNeedPreparation,
        isDeferredPaymentFailed = isPaymentFailed,
        isFalsePositivePaymentDetected = isPaymentPending,
    )

internal fun ReferralModel.toPlanDetails(
    currentLocale: Locale,
    baseUrl: String,
): ReferralListState.MedicalReferral {
    // The when has no else branch, so each status has to be listed here and in toPlanStatus.
    val isFinished: Boolean = when (status) {
        ReferralStatus.CREATED, ReferralStatus.PLANNED -> false
        ReferralStatus.COMPLETED, ReferralStatus.CANCELLED -> true
    }
    return ReferralListState.MedicalReferral(
        id = id,
        // Инициалы имени и отчества, затем фамилия
        doctorName = doctor.run {
            // Only the first letters of name and patronymic are kept, title-cased in the given
            // locale, so three parts give "N. P. Surname" and a null patronymic gives "N.
            // Surname".
            listOfNotNull(
                name.first().titlecase(currentLocale),
                patronymic?.first()?.titlecase(currentLocale),
                surname,
            )
                .joinToString(". ")
        },
        referralTitle = title,
        referralDate = date,
        isReferralDateShownInList = !isFinished,
        isReferralDateYearShown = isFinished || currentYear != date.year,
        status = toPlanStatus(isShownInDetails = false),
        statusInDetails = toPlanStatus(isShownInDetails = true),
        isPreparationRequired = isNeedPreparation,
        visitType = visitType,
        isUnreadBadgeShown = !isRead,
        appointmentSpecialization = appointmentSpecialization,
        files = files.mapServices(isReadOnly = true, baseUrl, canRemove = false)
            .toPersistentList(),
    )
}

internal fun List<CalendarDayModel>.toPlanItems(
    currentLocale: Locale,
    baseUrl: String,
): PersistentList<EventListState> {
    // A day with a referral maps to a Referral item even if it also has an event; a day with
    // neither is dropped, so days [referral, event, empty] give two items, and no items at all
    // gives one EmptyPlaceholder.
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
        // Month.values().size is 12, so the result holds 36 months in order, from January of the
        // previous year to December of the next.
        val range = 1..Month.values().size
        range.map { YearMonth.of(todayYear - 1, it) }.also { addAll(it) }
        range.map { YearMonth.of(todayYear, it) }.also { addAll(it) }
        range.map { YearMonth.of(todayYear + 1, it) }.also { addAll(it) }
    }
        .toPersistentList()
}

/**
 * The isShownInDetails flag only changes the CANCELLED case, which is hidden in details but shown
 * as Cancelled in the list.
 */
internal fun ReferralModel.toPlanStatus(isShownInDetails: Boolean): ReferralButtonState {
    return when (status) {
        ReferralStatus.CREATED -> ReferralButtonState.Hidden
        ReferralStatus.PLANNED -> ActionButtonState.Planned
        // A completed referral without completedAt shows no button.
        ReferralStatus.COMPLETED -> completedAt?.let(ActionButtonState::Completed)
            ?: ReferralButtonState.Hidden
        ReferralStatus.CANCELLED -> if (isShownInDetails) {
            ReferralButtonState.Hidden
        } else {
            // The outer elvis covers the whole if, so a cancelled referral in the list with null
            // completedAt also ends up Hidden.
            completedAt?.let(ActionButtonState::Cancelled)
        } ?: ReferralButtonState.Hidden
    }
}

/**
 * Success replaces the content state while keeping the old buttonState; failure keeps everything
 * but switches content to ErrorState and emits a general-error effect.
 */
internal fun ReferralsViewModelImpl.reducePlanEvent(
    state: ReferralsState,
    event: Action.ReferralsResult,
    lorriBexDispatcher: LorriBexDispatcher,
): ReferralsState = when (event) {
    is Action.ReferralsResult.Success -> {
        // The badge keeps what the connection status set; with no referrals the screen shows the
        // empty message.
        val contentState = if (event.referrals.items.isEmpty()) {
            ReferralContentState.ReferralMessageState.NoReferralsState
        } else {
            // The archive message shows until the patient has closed it.
            val listState = ReferralTabState.ListState(
                !event.ifArchivedReferralsBlockWasClosed,
                ReferralTabState.ListState.ListFilter.All,
                event.referrals.currentPage.items
                    .map { it.toPlanDetails(localeProvider.locale, urlHolder.url) }
                    .toPersistentList(),
            )
            // Only year and month of today are kept, so any day of the same month gives the same
            // currentMonth.
            val currentMonth = YearMonth.of(event.today.year, event.today.month)
            // The two flags mark today's month as the first or last entry of allMonths; first()
            // and last() require allMonths to be non-empty.
            val calendar = ReferralTabState.CalendarBlockState(
                currentMonth,
                event.today,
                event.allMonths.first() == currentMonth,
                event.allMonths.last() == currentMonth,
                event.allMonths,
                event.calendarCells,
            )
            // itemsForToday pairs the selected date with its day models; they are cached in
            // daysWithReferrals under that date and also shown as the calendar's item list.
            val (selectedDate, dayModels) = event.itemsForToday
            daysWithReferrals[selectedDate] = dayModels
            val calendarState = ReferralTabState.CalendarViewState(
                calendar,
                dayModels.toPlanItems(localeProvider.locale, urlHolder.url),
            )
            ReferralContentState.TabsShownState(
                listState,
                calendarState,
                ReferralTabState.ListState::class,
                connectionData,
            )
        }
        // The side effects run after the new state is built and before it is returned; both
        // setters receive the whole referrals object, and dispatching checks all items rather than
        // just the current page.
        ReferralsState(state.buttonState, contentState).also {
            setAllReferrals(event.referrals)
            setReferralsWithCurrentFilter(event.referrals)
            event.referrals.items.dispatchOnPending(lorriBexDispatcher)
            logScreenView(event.referrals.items.isEmpty())
        }
    }
    is Action.ReferralsResult.Failure ->
        state.copy(contentState = ReferralContentState.ReferralMessageState.ErrorState).also {
            sendEffect(Effect.ShowGeneralError(event.cause))
        }
}

internal fun List<ReferralModel>.dispatchOnPending(
    lorriBexDispatcher: LorriBexDispatcher,
) {
    // Fires Requested only when at least one referral is read. An empty list never dispatches.
    if (any { it.isRead }) {
        lorriBexDispatcher.onEvent(LorriBexEvent.Requested)
    }
}

/**
 * The flag is true exactly when the loaded referral list is empty, the same case that produces
 * NoReferralsState.
 */
internal fun logScreenView(isEmpty: Boolean) {
    Analytics.logEvent(
        name = "Health plan screen view",
        params = mapOf("is empty" to isEmpty),
    )
}
