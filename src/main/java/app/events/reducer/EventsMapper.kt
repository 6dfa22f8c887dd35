package app.events.reducer

import analytics.Analytics
import appointment.model2.Appointment
import appointment.model2.AppointmentType2 as AppointmentType
import eventmodel.DisplayDate
import events.EventTitle
import app.events.EventsBaseViewModel.ViewModelEffect
import app.events.EventsBaseViewModel.ViewModelEvent.EventResult
import app.events.EventsContentState
import app.events.EventsContract
import app.events.EventsViewModel
import app.events.ListMode
import app.events.ReadState
import app.events.ToggleState
import app.events.Visibility
import java.time.ZoneId
import java.util.Locale
import logging.logUnexpectedState
import visit.mapping.SourceMapper
import visit.mapping.StatusMapper
import visit.mapping.TypeMapper
import mapping.toDisplayDate
import textutil.capitalize

internal fun Appointment.mapEvent(
    zoneId: ZoneId,
    currentLocale: Locale,
    mode: ListMode
): EventsContract.EventItem {
    return EventsContract.EventItem(
        id = id,
        listMode = mode,
        readState = if (isRead) {
            ReadState.Read
        } else {
            ReadState.NotRead
        },
        source = SourceMapper.toSource(this),
        date = when (mode) {
            is ListMode.Actual -> toDisplayDate(
                zoneId = zoneId,
                isCompleted = false
            )
            // Archive rows are dated as completed, and Actual rows as not completed.
            ListMode.Archive -> toDisplayDate(
                zoneId = zoneId,
                isCompleted = true
            )
        },
        toggle = when {
            isToggleVisible -> ToggleState.Visible
            else -> ToggleState.Hidden
        },
        description = when (type) {
            AppointmentType.VISIT,
            AppointmentType.CHAT,
            AppointmentType.VIDEO -> {
                // Visit, chat and video rows are described by specialization, cabinet rows by
                // direction, and reminder and user rows by comment. A null at any step hides the
                // description.
                service?.specialization?.name?.let {
                    Visibility.Visible(it)
                } ?: Visibility.Hidden
            }
            AppointmentType.CABINET -> {
                service?.direction?.name?.let {
                    Visibility.Visible(it)
                } ?: Visibility.Hidden
            }
            AppointmentType.REMINDER,
            AppointmentType.USER -> {
                comment?.let {
                    Visibility.Visible(it)
                } ?: Visibility.Hidden
            }
        },
        eventTitle = when (type) {
            AppointmentType.VISIT,
            AppointmentType.CHAT,
            AppointmentType.VIDEO,
            AppointmentType.REMINDER, AppointmentType.USER -> {
                // The doctor's name is used first, then the clinic's, then Empty. For example,
                // surname "IVANOVA-PETROVA" and name "ANNA" with no patronymic give
                // "Ivanova-Petrova Anna". A null patronymic is left out.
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
                service?.name?.let {
                    EventTitle.Named.Cabinet(
                        name = it.capitalize(currentLocale),
                    )
                } ?: EventTitle.Empty
            }
        },
        kind = TypeMapper.toKind(this),
        status = StatusMapper.toStatus(this)
    )
}

/**
 * Today rows come first under TodayItem, then other rows under PlannedItem. For example, two today
 * rows and one planned row give [TodayItem, t1, t2, PlannedItem, p1].
 */
internal fun List<Appointment>.groupEvents(mappedEvents: List<EventsContract.EventItem>): List<EventsContract> {
    val hasTodayEvents = mappedEvents.any { it.date is DisplayDate.TodayDate }
    val hasPlannedEvenets = mappedEvents.any { it.date !is DisplayDate.TodayDate }
    val todayEvents = mappedEvents.filter { it.date is DisplayDate.TodayDate }
    val plannedEvents = mappedEvents.filter { it.date !is DisplayDate.TodayDate }

    val todayEventsList = when {
        hasTodayEvents -> listOf(EventsContract.TodayItem) + todayEvents
        else -> listOf()
    }
    // PlannedItem is omitted only when today rows exist and nothing else does. With no today rows
    // it is always added, even for an empty list.
    val plannedEventsList = when {
        hasTodayEvents -> {
            when {
                hasPlannedEvenets -> listOf(EventsContract.PlannedItem) + plannedEvents
                else -> listOf()
            }
        }
        else -> listOf(EventsContract.PlannedItem) + plannedEvents
    }

    return todayEventsList + plannedEventsList
}

internal fun EventsViewModel.reduceEventsLoad(
    state: EventsContentState,
    onEventsLoad: EventResult,
    currentLocale: Locale,
    zoneId: ZoneId,
    mode: ListMode
): EventsContentState = when (onEventsLoad) {
    is EventResult.LoadingResult -> {
        val page = onEventsLoad.page
        val list = page.lastPage.list
        // The page is stored before the empty check, so later loads continue from it even when
        // Empty is shown.
        eventsPagedList = page
        // Only the last page's list is checked here, so an empty last page yields Empty.
        if (list.isEmpty()) {
            EventsContentState.Empty(mode)
        } else {
            val mapped =
                list.map { it.mapEvent(zoneId, currentLocale, mode) }
            // Actual lists are grouped under today and planned headers. The archive list stays
            // flat.
            when(mode) {
                is ListMode.Actual -> {
                    Analytics.sendScreenView("Events screen view")
                    EventsContentState.ShownState(
                        items = list.groupEvents(mapped),
                        mode = mode
                    )
                }
                ListMode.Archive -> {
                    Analytics.sendEvent("Archive screen view", mapOf("source" to "События"))
                    EventsContentState.ShownState(
                        items = mapped,
                        mode = mode
                    )
                }
            }
        }
    }
    is EventResult.LoadedResult -> when (state) {
        is EventsContentState.ShownState -> {
            // Rows are rebuilt from eventsPagedList.items rather than from state.items, so the
            // trailing loader row is dropped.
            val list = eventsPagedList.items
                .map { it.mapEvent(zoneId, currentLocale, mode) }

            state.copy(
                items = eventsPagedList.items.groupEvents(list)
            )
        }

        is EventsContentState.Initial,
        is EventsContentState.Empty -> logUnexpectedState(
            state = state,
            event = onEventsLoad
        )
    }
    is EventResult.ErrorResult -> when (state) {
        is EventsContentState.ShownState -> {
            // If events are already shown, the error becomes a trailing ErrorItem row, which
            // blocks LoadNextPage. With no events shown, the state falls back to Initial and the
            // error is sent as an effect instead.
            val events = state.items.filterIsInstance<EventsContract.EventItem>()
            if (events.isNotEmpty()) {
                state.copy(
                    items = events + EventsContract.ErrorItem
                )
            } else {
                val newState = EventsContentState.Initial(mode)
                sendEffect(ViewModelEffect.ShowError(onEventsLoad.error))
                newState
            }
        }
        is EventsContentState.Initial,
        is EventsContentState.Empty -> logUnexpectedState(
            state = state,
            event = onEventsLoad,
            errorMessage = { "Error cannot be received when state is already error or empty" }
        )
    }
}
