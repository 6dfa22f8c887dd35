/*
 * Converts the schedule editor's ScheduleEditState into request bodies and turns UI events into
 * new states. reduce is the entry point: each UiEvent either returns a copy of the state with one
 * area replaced, or emits an Intent2 to open a picker, dialog or screen and returns the state
 * unchanged. Picker and dialog results are handled as their own events. Dates and times are held
 * in the state as display strings, parsed and formatted with DateFormatters for the provider's
 * zone, so both directions must use the same formatters. On apply, toRequest builds the EventBody,
 * and toDepartureList builds the notifications-only body used in notification edit mode.
 */
package app.trips.reducer

import app.appointment.editor.Destination
import app.appointment.editor.Discount
import app.appointment.editor.EditMode
import app.appointment.editor.EventDateState
import app.appointment.editor.EventEditViewModelImpl as EventEditViewModel
import app.appointment.editor.Note
import app.appointment.editor.NotificationsState
import app.appointment.editor.NotificationsState.Visible.AddButtonState
import app.appointment.editor.Passenger
import app.appointment.editor.Pricing
import app.appointment.editor.RepeatInterval
import app.appointment.editor.Route
import app.appointment.editor.ScheduleEditState
import app.appointment.editor.SlotSelection
import app.appointment.editor.Visibility
import app.appointment.editor.ScheduleEditViewModel.Event.UiEvent
import app.appointment.editor.ScheduleEditViewModel.Intent as Intent2
import app.appointment.parseClinicIntent
import app.format.DateFormatters
import app.ui.state.CardStyles
import clinics.ClinicRef
import events.EventBody
import events.EventLocation
import events.EventNotificationsBody
import files.state2.asUploadedFilesIds
import logging.logUnexpectedState
import app.intent3.clinicIntent
import appointment.model2.Appointment.RepeatUnit
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Builds the create/edit request body from the state. Each optional section maps its Empty variant
 * to null, so anything the user left out is sent as null; the title is the exception and becomes
 * an empty string. Parsing throws if the date or time strings no longer match DateFormatters for
 * zoneId.
 */
fun ScheduleEditState.toRequest(zoneId: ZoneId): EventBody {
    // Start and end are rebuilt from their display strings in zoneId and written with an offset
    // suffix. For example, 14:30 in a zone at +01:00 gives ...T14:30:00+01:00, and with the ZZZZZ
    // pattern a zero offset is written as Z.
    val startDateTime = ZonedDateTime.of(
        LocalDate.parse(dateTs.startDateTime.date, DateFormatters.dateLongYearFormatter(zoneId)),
        LocalTime.parse(dateTs.startDateTime.time, DateFormatters.timeFormatter(zoneId)),
        zoneId
    ).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ"))
    // The end is converted independently, and nothing here checks that it falls after the start.
    val endDateTime = ZonedDateTime.of(
        LocalDate.parse(dateTs.endDateTime.date, DateFormatters.dateLongYearFormatter(zoneId)),
        LocalTime.parse(dateTs.endDateTime.time, DateFormatters.timeFormatter(zoneId)),
        zoneId
    ).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ"))
    // Type and count travel as a pair. Both are null when no repeat is set; otherwise the unit
    // follows the Repeat subtype and the count is carried over as is.
    val (repeatType, repeatValue) = when (repeatInterval) {
        RepeatInterval.Empty -> null to null
        is RepeatInterval.Repeat.Day -> RepeatUnit.DAY to repeatInterval.repeatCount
        is RepeatInterval.Repeat.Month -> RepeatUnit.MONTH to repeatInterval.repeatCount
        is RepeatInterval.Repeat.Week -> RepeatUnit.WEEK to repeatInterval.repeatCount
        is RepeatInterval.Repeat.Year -> RepeatUnit.YEAR to repeatInterval.repeatCount
    }
    // The clinic id comes from the selected card, and Passenger.Empty sends null.
    val clinicId = when (val selected = clinic) {
        Passenger.Empty -> null
        is Passenger.Filled -> selected.card.id
    }
    val doctorId = when (doctor) {
        Route.Empty -> null
        is Route.Filled -> doctor.doctor.id
    }
    // The description field is filled from the address state, and the cabinet below comes from
    // discountCode. The reducer stores both already trimmed and never as blank values.
    val description = when (address) {
        Destination.Empty -> null
        is Destination.Filled -> address.value
    }
    val cabinet = when (discountCode) {
        Discount.None -> null
        is Discount.Code -> discountCode.value
    }
    val fileIds = services.asUploadedFilesIds()
    // The note is trimmed here rather than when it is typed. A missing note becomes an empty
    // string, so the title is never null.
    val title = when (val current = note) {
        Note.Empty -> null
        is Note.Filled -> current.value.trim()
    } ?: ""
    // Each reminder is converted like the start and end, from its own date and time strings. An
    // empty notifications state sends an empty list, not null. The same conversion is repeated in
    // toDepartureList, so any change to the format must be made in both places.
    val notificationDates = when (notificationsState) {
        NotificationsState.Empty -> emptyList<String>()
        is NotificationsState.Visible -> notificationsState.notifications.map { item ->
            val time = LocalTime.parse(item.time, DateFormatters.timeFormatter(zoneId))
            ZonedDateTime.of(
                LocalDateTime.of(LocalDate.parse(item.date, DateFormatters.dateLongYearFormatter(zoneId)), time),
                zoneId
            ).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ"))
        }
    }
    // A typed address carries its own coordinates. For a clinic, the name and coordinates come
    // from clinicInfo, and each is null when clinicInfo or its coords are null.
    val location = when (prices) {
        Pricing.Empty -> null
        is Pricing.Filled.Address -> EventLocation(prices.address, prices.latitude, prices.longitude)
        is Pricing.Filled.Clinic -> EventLocation(
            prices.contacts.clinicInfo?.title,
            prices.contacts.clinicInfo?.coords?.first,
            prices.contacts.clinicInfo?.coords?.second
        )
    }
    // Arguments are positional, so this order must match EventBody's parameter order.
    return EventBody(
        location,
        title,
        startDateTime,
        endDateTime,
        notificationDates,
        doctorId,
        clinicId,
        description,
        cabinet,
        repeatValue,
        repeatType,
        fileIds
    )
}

/**
 * Builds the body for notification-only edits, using the same reminder conversion as toRequest and
 * none of the other fields.
 */
fun ScheduleEditState.toDepartureList(zoneId: ZoneId): EventNotificationsBody {
    val notificationDates = when (notificationsState) {
        NotificationsState.Empty -> emptyList<String>()
        is NotificationsState.Visible -> notificationsState.notifications.map { item ->
            val time = LocalTime.parse(item.time, DateFormatters.timeFormatter(zoneId))
            ZonedDateTime.of(
                LocalDateTime.of(LocalDate.parse(item.date, DateFormatters.dateLongYearFormatter(zoneId)), time),
                zoneId
            ).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ"))
        }
    }
    return EventNotificationsBody(notificationDates)
}

/**
 * Returns the next state for an event. Branches that only navigate, emit an Intent2 or call an
 * add, edit or delete method return the state as it was, except the delete branch, which sets
 * isLoading.
 */
fun EventEditViewModel.reduce(
    state: ScheduleEditState,
    event: UiEvent,
): ScheduleEditState {
    return when (event) {
        // Navigation happens as a side effect, and the state is returned unchanged.
        UiEvent.OnBackClicked -> {
            navigation.navigateBack()
            state
        }
        UiEvent.OnCloseInfoClicked -> state.copy(
            basicSlotsVisibility = Visibility.Hidden
        )
        is UiEvent.OnDeleteClinicClicked -> state.copy(
            clinic = Passenger.Empty,
            prices = Pricing.Empty
        )
        is UiEvent.OnDeleteDoctorClicked -> state.copy(
            doctor = Route.Empty,
        )
        UiEvent.OnDeleteRepeatClicked -> state.copy(
            repeatInterval = RepeatInterval.Empty
        )
        // The dialog opens with the current interval. Its result comes back as OnRepeatReceived,
        // which replaces the interval whole.
        UiEvent.OnAddRepeatClicked -> {
            emit(Intent2.OpenRepeatDialog(state.repeatInterval))
            state
        }
        is UiEvent.OnRepeatReceived -> state.copy(
            repeatInterval = event.repeatState
        )
        is UiEvent.OnCabinetChanged -> {
            // Input is trimmed before it is stored. Blank or whitespace-only text clears the code
            // to Discount.None.
            val value = event.text.trim()
            state.copy(
                discountCode = if (value.isNotBlank()) Discount.Code(
                    value = value
                ) else Discount.None
            )
        }

        UiEvent.OnChooseClinicClicked -> {
            emit(Intent2.LaunchClinicSelect)
            state
        }
        UiEvent.OnChooseDoctorClicked -> {
            emit(Intent2.LaunchDoctorSelect)
            state
        }
        is UiEvent.OnClinicResultReceived -> state.copy(
            clinic = when (val card = event.result.parseClinicIntent()) {
                // Both empty card variants clear the clinic, and only a CardModel is kept. Prices
                // are taken from the same result, so the two stay paired.
                CardStyles.Empty,
                CardStyles.CardSpec.Empty -> Passenger.Empty
                is CardStyles.CardSpec.CardModel -> Passenger.Filled(card)
            },
            prices = event.result.clinicIntent
        )
        is UiEvent.OnDoctorResultReceived -> state.copy(
            doctor = when (val child: ClinicRef = event.doctorWithSpecializations) {
                // Unspecified and Unknown both clear the doctor, and only a Doctor is stored.
                ClinicRef.Unspecified,
                ClinicRef.Specialized.Unknown -> Route.Empty
                is ClinicRef.Specialized.Doctor -> Route.Filled(child)
            }
        )
        is UiEvent.OnDescriptionStateChanged -> {
            // This follows the same trimming rule as the cabinet, so whitespace-only text gives
            // Destination.Empty.
            val value = event.text.trim()
            state.copy(
                address = if (value.isNotBlank()) Destination.Filled(
                    value = value
                ) else Destination.Empty
            )
        }
        // The request is built first, for every branch. With no selected slot the event is added.
        // With a slot, editModeState chooses between a full edit and a notifications-only edit,
        // and a selected slot in Add mode is only logged. The values of the inner when are
        // discarded, and the unchanged state is returned in every case.
        UiEvent.OnApplyClicked -> {
            val params = state.toRequest(tzProvider.zoneId())
            when (state.selectedSlot) {
                SlotSelection.Empty -> addEvent(params)
                is SlotSelection.Filled -> {
                    when (state.editModeState) {
                        EditMode.Add -> logUnexpectedState(state, event)
                        EditMode.Edit -> {
                            editEvent(params, state.selectedSlot.slotId)
                            state
                        }
                        EditMode.Notification -> {
                            editEventNotifications(
                                state.toDepartureList(tzProvider.zoneId()),
                                state.selectedSlot.slotId
                            )
                            state
                        }
                    }
                }
            }
            state
        }

        // The returned state has isLoading set even when no slot is selected and only a log entry
        // is written.
        UiEvent.OnDeleteEventClicked -> {
            // The loading flag is set on a copy before the delete call. The original state is
            // still used for the selection check and the log.
            val stateTmp = state.copy(isLoading = true)
            when (val selection = state.selectedSlot) {
                SlotSelection.Empty -> logUnexpectedState(state, event)
                is SlotSelection.Filled -> {
                    deleteEventById(selection.slotId)
                }
            }
            stateTmp
        }

        UiEvent.OnAddNewFileClicked -> {
            emit(Intent2.ShowFilePicker)
            state
        }
        is UiEvent.OnFileEvent -> state.copy(
            services = uploader.reduce(
                state.services,
                event.filesEvent
            )
        )

        // Each picker is seeded with the value currently shown, parsed back from its display
        // string. The stored strings must therefore keep the DateFormatters format, or the parse
        // throws.
        UiEvent.OnChooseEndDateClicked -> {
            emit(
                Intent2.ShowEndDatePicker(
                    selectedDate = LocalDate.parse(
                        state.dateTs.endDateTime.date,
                        DateFormatters.dateLongYearFormatter(tzProvider.zoneId())
                    ),
                    zoneId = tzProvider.zoneId()
                )
            )
            state
        }
        UiEvent.OnChooseEndTimeClicked -> {
            emit(
                Intent2.ShowEndTimePicker(
                    selectedTime = LocalTime.parse(
                        state.dateTs.endDateTime.time,
                        DateFormatters.timeFormatter(tzProvider.zoneId())
                    )
                )
            )
            state
        }
        UiEvent.OnChooseStartDateClicked -> {
            emit(
                Intent2.ShowStartDatePicker(
                    selectedDate = LocalDate.parse(
                        state.dateTs.startDateTime.date,
                        DateFormatters.dateLongYearFormatter(tzProvider.zoneId())
                    ),
                    zoneId = tzProvider.zoneId()
                )
            )
            state
        }
        UiEvent.OnChooseStartTimeClicked -> {
            emit(
                Intent2.ShowStartTimePicker(
                    selectedTime = LocalTime.parse(
                        state.dateTs.startDateTime.time,
                        DateFormatters.timeFormatter(tzProvider.zoneId())
                    )
                )
            )
            state
        }
        is UiEvent.OnEndDateSelected -> state.copy(
            dateTs = EventDateState(
                startDateTime = state.dateTs.startDateTime,
                endDateTime = state.dateTs.endDateTime.copy(
                    date = event.date.format(
                        DateFormatters.dateLongYearFormatter(tzProvider.zoneId())
                    ),
                    time = state.dateTs.endDateTime.time
                )
            )
        )
        is UiEvent.OnEndTimeSelected -> state.copy(
            dateTs = EventDateState(
                startDateTime = state.dateTs.startDateTime,
                endDateTime = state.dateTs.endDateTime.copy(
                    date = state.dateTs.endDateTime.date,
                    time = event.time.format(DateFormatters.timeFormatter(tzProvider.zoneId()))
                )
            )
        )
        is UiEvent.OnStartDateSelected -> {
            // Moves the start to the chosen date, keeping its time, and sets the end date to
            // match. If the start time is later than the end time, the end lands on the next day.
            // For example, a start of 22:00 and an end of 01:00 on a chosen date D give an end on
            // D plus one, while a start of 09:00 and an end of 10:00 keep the end on D. The end
            // time itself is not changed.
            val startDate = event.date
            val endTime = LocalTime.parse(
                state.dateTs.endDateTime.time,
                DateFormatters.timeFormatter(tzProvider.zoneId())
            )
            val startTime = LocalTime.parse(
                state.dateTs.startDateTime.time,
                DateFormatters.timeFormatter(tzProvider.zoneId())
            )
            val nextDate = if (startTime.isAfter(endTime)) {
                startDate.plusDays(1).format(DateFormatters.dateLongYearFormatter(tzProvider.zoneId()))
            } else {
                startDate.format(DateFormatters.dateLongYearFormatter(tzProvider.zoneId()))
            }
            state.copy(
                dateTs = EventDateState(
                    startDateTime = state.dateTs.startDateTime.copy(
                        date = event.date.format(DateFormatters.dateLongYearFormatter(tzProvider.zoneId())),
                        time = state.dateTs.startDateTime.time
                    ),
                    endDateTime = state.dateTs.endDateTime.copy(
                        date = nextDate.format(DateFormatters.dateLongYearFormatter(tzProvider.zoneId())),
                    )
                )
            )
        }
        is UiEvent.OnStartTimeSelected -> {
            val startDate = state.dateTs.startDateTime.date
            val newTime = event.time
            // The end time defaults to 30 minutes after the new start time.
            val endTime = event.time.plusMinutes(30)
            // An end time earlier than the new start means the 30 minutes crossed midnight. For
            // example, a start of 23:45 gives an end of 00:15, so the end date moves to the day
            // after the start date. Otherwise the start date is parsed and formatted back
            // unchanged.
            val nextDate = if (newTime.isAfter(endTime)) {
                LocalDate.parse(
                    startDate,
                    DateFormatters.dateLongYearFormatter(tzProvider.zoneId())
                ).plusDays(1).format(DateFormatters.dateLongYearFormatter(tzProvider.zoneId()))
            } else {
                LocalDate.parse(
                    startDate,
                    DateFormatters.dateLongYearFormatter(tzProvider.zoneId())
                ).format(DateFormatters.dateLongYearFormatter(tzProvider.zoneId()))
            }
            // Both start and end are rewritten, so any end time the user set earlier is replaced
            // by the 30-minute default.
            state.copy(
                dateTs = EventDateState(
                    startDateTime = state.dateTs.startDateTime.copy(
                        date = state.dateTs.startDateTime.date,
                        time = event.time.format(DateFormatters.timeFormatter(tzProvider.zoneId()))
                    ),
                    endDateTime = state.dateTs.endDateTime.copy(
                        date = nextDate,
                        time = endTime.format(DateFormatters.timeFormatter(tzProvider.zoneId()))
                    )
                )
            )
        }
        is UiEvent.OnLocationStateChanged -> {
            // Only the address text decides. A blank address also drops the coordinates and clears
            // the location.
            val filledPricing = event.address.isNotBlank()
            state.copy(
                prices = if (filledPricing) {
                    Pricing.Filled.Address(
                        address = event.address,
                        latitude = event.latitude,
                        longitude = event.longitude
                    )
                } else {
                    Pricing.Empty
                }
            )
        }
        // The map search opens at the current typed address, or with no position when nothing is
        // set. A clinic location is only logged in this branch, and the value of
        // logUnexpectedState becomes the returned state.
        UiEvent.OnChooseLocationClicked -> {
            val address = state.prices
            when (address) {
                Pricing.Empty -> {
                    emit(
                        Intent2.OpenMapSearch(
                            latitude = null,
                            longitude = null,
                            address = null
                        )
                    )
                    state
                }
                is Pricing.Filled.Address -> {
                    emit(
                        Intent2.OpenMapSearch(
                            latitude = address.latitude,
                            longitude = address.longitude,
                            address = address.address
                        )
                    )
                    state
                }
                is Pricing.Filled.Clinic -> logUnexpectedState(state, event)
            }
        }
        is UiEvent.OnDeleteNotificationClicked -> state.copy(
            notificationsState = when (val notes = state.notificationsState) {
                // Deleting removes the first equal item and shows the add button again, because
                // the list is now one shorter.
                NotificationsState.Empty -> notes
                is NotificationsState.Visible -> notes.copy(
                    notifications = notes.notifications - event.item,
                    addNotificationBtnState = AddButtonState.Visible
                )
            }
        )
        // New reminders copy the event's start date and time. The button check uses the size
        // before adding: with four reminders, the fifth is added and the button is hidden, so the
        // button disappears once there are five.
        UiEvent.OnAddNotificationClicked -> state.copy(
            notificationsState = when (val notes = state.notificationsState) {
                NotificationsState.Empty -> NotificationsState.Visible(
                    listOf(
                        NotificationsState.Visible.NotificationItem(
                            date = state.dateTs.startDateTime.date,
                            time = state.dateTs.startDateTime.time,
                        )
                    ),
                    addNotificationBtnState = AddButtonState.Visible
                )
                is NotificationsState.Visible -> notes.copy(
                    notifications = notes.notifications + NotificationsState.Visible.NotificationItem(
                        date = state.dateTs.startDateTime.date,
                        time = state.dateTs.startDateTime.time,
                    ),
                    addNotificationBtnState = if (notes.notifications.size >= 4) AddButtonState.Hidden else AddButtonState.Visible
                )
            }
        )
        is UiEvent.OnNotificationDateClicked -> {
            // The picked item travels in the Intent2. OnNotificationDateSelected later looks it up
            // again by equality.
            emit(
                Intent2.ShowNotificationDatePicker(
                    zoneId = tzProvider.zoneId(),
                    item = event.item
                )
            )
            state
        }
        is UiEvent.OnNotificationTimeClicked -> {
            emit(
                Intent2.ShowNotificationTimePicker(
                    zoneId = tzProvider.zoneId(),
                    item = event.item
                )
            )
            state
        }
        is UiEvent.OnNotificationDateSelected -> state.copy(
            notificationsState = when (val notes = state.notificationsState) {
                NotificationsState.Empty -> notes
                is NotificationsState.Visible -> {
                    // The item is located by equality in the current list. The updated copy is
                    // appended after the old one is removed, so an edited reminder moves to the
                    // end of the list.
                    val item = notes.notifications
                        .let { notifications -> notifications[notifications.indexOf(event.item)] }
                        .copy(
                            date = event.date.format(
                                DateFormatters.dateLongYearFormatter(tzProvider.zoneId())
                            )
                        )
                    notes.copy(
                        notifications = notes.notifications - event.item + item
                    )
                }
            }
        )
        is UiEvent.OnNotificationTimeSelected -> state.copy(
            notificationsState = when (val notes = state.notificationsState) {
                NotificationsState.Empty -> notes
                is NotificationsState.Visible -> {
                    // This uses the same replace-and-append as the date change but updates only
                    // the time, so the edited reminder also moves to the end.
                    val item = notes.notifications
                        .let { notifications -> notifications[notifications.indexOf(event.item)] }
                        .copy(
                            time = event.time.format(
                                DateFormatters.timeFormatter(tzProvider.zoneId())
                            )
                        )
                    notes.copy(
                        notifications = notes.notifications - event.item + item
                    )
                }
            }
        )
        is UiEvent.OnTitleChanged -> {
            // The title is stored untrimmed. Whitespace-only text counts as blank and clears it,
            // and toRequest trims whatever is kept.
            state.copy(
                note = if (event.title.isNotBlank()) {
                    Note.Filled(event.title)
                } else {
                    Note.Empty
                }
            )
        }
    }
}
