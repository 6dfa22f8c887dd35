/*
 * Turns loaded appointments into event list rows and folds paging results into the events screen
 * state. reduceEventsLoad is the entry point. On a LoadingResult it stores the page in the view
 * model's eventsPagedList and maps each appointment through mapEvent. In Actual mode only, it then
 * groups the rows under today and planned headers with groupEvents. A later LoadedResult rebuilds
 * the rows from eventsPagedList.items rather than from the event itself, and an ErrorResult either
 * appends one pagination error row or switches to the Error state and emits a message effect.
 */
package app.events.reducer

import analytics.Analytics
import appointment.model2.Appointment
import appointment.model2.AppointmentType2 as AppointmentType
import app.appointment.model.AppointmentType2 as EventCategory
import app.appointment.model.BookingStatus
import app.appointment.model.DateSelection
import eventmodel.EventDescription
import eventmodel.EventHighlight
import eventmodel.EventListItem
import eventmodel.EventNote
import eventmodel.EventState
import eventmodel.Preparation
import events.EventTitle
import app.events.EventsBaseViewModel.Effect
import app.events.EventsBaseViewModel.ViewModelEvent.EventResult
import app.events.EventsContentState
import app.events.EventsViewModel
import app.events.ListMode
import java.time.ZoneId
import java.util.Locale
import logging.logUnexpectedState
import visit.mapping.toStatus
import visit.mapping.toDisplayDate
import app.ui.util2.capitalizeFirst as capitalize

/**
 * Builds one list row from an appointment. The status is computed once and used both to pick the
 * Inactive state and as the row's own status. The category, description and title each branch on
 * the appointment type, so a new type has to be added to all three whens.
 */
internal fun Appointment.mapEvent(
    zoneId: ZoneId,
    currentLocale: Locale,
    mode: ListMode
): EventListItem.Event {
    val status = toStatus()
    return EventListItem.Event(
        id = id,
        category = when (type) {
            AppointmentType.VISIT -> EventCategory.Visit
            AppointmentType.CHAT -> EventCategory.Chat
            AppointmentType.VIDEO -> EventCategory.Video
            AppointmentType.CABINET -> EventCategory.Diagnostic
            AppointmentType.REMINDER,
            AppointmentType.USER -> EventCategory.Personal
        },
        // Archive (past) and cancelled rows are drawn plain.
        state = if (mode == ListMode.Archive || status == BookingStatus.CancelledStatus) {
            EventState.Inactive
        } else {
            EventState.Active
        },
        highlight = if (isRead) {
            EventHighlight.Regular
        } else {
            EventHighlight.Highlighted
        },
        preparation = if (isNeedPreparation) Preparation.Required else Preparation.NotRequired,
        note = note?.let { EventNote.Present(it) } ?: EventNote.None,
        date = when (mode) {
            is ListMode.Actual -> toDisplayDate(
                zoneId = zoneId,
                isArchived = false
            )
            // Only the isArchived flag passed to the shared date formatter differs between the two
            // modes.
            ListMode.Archive -> toDisplayDate(
                zoneId = zoneId,
                isArchived = true
            )
        },
        description = when (type) {
            AppointmentType.VISIT,
            AppointmentType.CHAT,
            AppointmentType.VIDEO -> {
                // Visit, chat and video rows are described by the service's specialization name; a
                // null anywhere in that chain gives no description.
                service?.specialization?.name?.let {
                    EventDescription.Present.Primary(it)
                } ?: EventDescription.None
            }
            AppointmentType.CABINET -> {
                // Diagnostic cabinet rows use the service's direction name instead of the
                // specialization.
                service?.direction?.name?.let {
                    EventDescription.Present.Primary(it)
                } ?: EventDescription.None
            }
            AppointmentType.REMINDER,
            AppointmentType.USER -> {
                // Reminders and user-created events show their own comment as the description.
                comment?.let {
                    EventDescription.Present.Primary(it)
                } ?: EventDescription.None
            }
        },
        title = when (type) {
            // These types are titled by the doctor's full name when a doctor is present. Otherwise
            // the clinic name is used, and with neither the title is Empty.
            AppointmentType.VISIT,
            AppointmentType.CHAT,
            AppointmentType.VIDEO,
            AppointmentType.REMINDER, AppointmentType.USER -> {
                // Each part is lowercased and then capitalized. A surname "IVANOVA-PETROVA"
                // becomes "Ivanova-petrova", and replaceAfter then swaps the text after "-" for
                // "Petrova", giving "Ivanova-Petrova". Without a "-", replaceAfter returns the
                // string unchanged. A null patronymic is dropped by listOfNotNull, so no extra
                // space appears.
                doctor?.let { doctor ->
                    val name = listOfNotNull(
                        // a double surname gets both of its parts capitalized
                        doctor.surname.lowercase(currentLocale).capitalize(currentLocale)
                            .replaceAfter(
                                "-",
                                doctor.surname.substringAfter("-").lowercase(currentLocale)
                                    .capitalize(currentLocale)
                            ),
                        doctor.name.lowercase(currentLocale).capitalize(currentLocale),
                        doctor.patronymic?.lowercase(currentLocale)?.capitalize(currentLocale)
                    ).joinToString(" ").capitalize(currentLocale)
                    EventTitle.Named.Doctor(
                        name = name
                    )
                } ?: clinic?.let { clinic ->
                    EventTitle.Named.Clinic(
                        name = clinic.name.capitalize(currentLocale)
                    )
                } ?: EventTitle.Empty
            }
            AppointmentType.CABINET -> {
                // Cabinet rows are titled by the service name, never by doctor or clinic.
                service?.name?.let {
                    EventTitle.Named.Cabinet(
                        name = it.capitalize(currentLocale),
                    )
                } ?: EventTitle.Empty
            }
        },
        status = status
    )
}

/**
 * Splits rows into a today section and a planned section by whether their date is TodayDate,
 * keeping input order within each section. For example, dates [Today, Later, Today] give
 * [TodayHeader, e1, e3, PlannedHeader, e2]; [Today] gives [TodayHeader, e1]; [Later] gives
 * [PlannedHeader, e1].
 */
internal fun List<Appointment>.groupEvents(mappedEvents: List<EventListItem.Event>): List<EventListItem> {
    val hasTodayEvents = mappedEvents.any { it.date is DateSelection.TodayDate }
    val hasPlannedEvenets = mappedEvents.any { it.date !is DateSelection.TodayDate }
    val todayEvents = mappedEvents.filter { it.date is DateSelection.TodayDate }
    val plannedEvents = mappedEvents.filter { it.date !is DateSelection.TodayDate }

    val todayEventsList = when {
        hasTodayEvents -> listOf(EventListItem.TodayHeader) + todayEvents
        else -> listOf()
    }
    // PlannedHeader is left out only when today rows exist and no planned ones do. With no today
    // rows it is always added, even when mappedEvents is empty.
    val plannedEventsList = when {
        hasTodayEvents -> {
            when {
                hasPlannedEvenets -> listOf(EventListItem.PlannedHeader) + plannedEvents
                else -> listOf()
            }
        }
        else -> listOf(EventListItem.PlannedHeader) + plannedEvents
    }

    return todayEventsList + plannedEventsList
}

/**
 * Returns the next screen state for a load result. It also writes eventsPagedList, sends analytics
 * and may emit an effect, so callers get side effects along with the returned state.
 */
internal fun EventsViewModel.reduceEventsLoad(
    state: EventsContentState,
    onEventsLoad: EventResult,
    currentLocale: Locale,
    zoneId: ZoneId,
    mode: ListMode
): EventsContentState = when (onEventsLoad) {
    is EventResult.LoadingResult -> {
        val page = onEventsLoad.page
        val list = page.currentPage.items
        // Stored before the empty check, so even an empty page replaces the paging state that
        // LoadMore and Retry read.
        eventsPagedList = page
        // An empty current page gives Empty, and no analytics are sent.
        if (list.isEmpty()) {
            EventsContentState.Empty(mode)
        } else {
            val mapped =
                list.map { it.mapEvent(zoneId, currentLocale, mode) }
            // Only the Actual list is grouped under headers; archive rows stay flat in page order.
            when(mode) {
                is ListMode.Actual -> {
                    Analytics.sendScreenView("Events screen view")
                    EventsContentState.ShownState(
                        items = list.groupEvents(mapped),
                        listMode = mode
                    )
                }
                ListMode.Archive -> {
                    // Analytics fire on every non-empty LoadingResult, with a screen view for
                    // Actual and an event carrying a source label for Archive.
                    Analytics.sendEvent("Archive screen view", mapOf("source" to "События"))
                    EventsContentState.ShownState(
                        items = mapped,
                        listMode = mode
                    )
                }
            }
        }
    }
    is EventResult.LoadedResult -> when (state) {
        is EventsContentState.ShownState -> {
            // Rebuilds every row from the stored paged list instead of appending, so already shown
            // items are remapped and the Loading row added by LoadMore or Retry disappears.
            val list = eventsPagedList.items
                .map { it.mapEvent(zoneId, currentLocale, mode) }

            state.copy(
                items = if (mode is ListMode.Actual) eventsPagedList.items.groupEvents(list) else list
            )
        }

        is EventsContentState.Error,
        is EventsContentState.Empty -> logUnexpectedState(
            state = state,
            event = onEventsLoad
        )
    }
    is EventResult.ErrorResult -> when (state) {
        is EventsContentState.ShownState -> {
            // If events are already shown, the error becomes a trailing ErrorItem row, which
            // blocks LoadNextPage. With no events shown, the state falls back to Error and the
            // error is sent as an effect instead.
            val events = state.items.filterIsInstance<EventListItem.Event>()
            if (events.isNotEmpty()) {
                state.copy(
                    items = state.items.filter {
                        it is EventListItem.Event ||
                            it == EventListItem.TodayHeader ||
                            it == EventListItem.PlannedHeader
                    } + EventListItem.PaginationError
                )
            } else {
                val newState = EventsContentState.Error
                sendEffect(Effect.ShowMessage(onEventsLoad.error))
                newState
            }
        }
        is EventsContentState.Error,
        is EventsContentState.Empty -> logUnexpectedState(
            state = state,
            event = onEventsLoad,
            message = { "Error cannot be received when state is already error or empty" }
        )
    }
}
