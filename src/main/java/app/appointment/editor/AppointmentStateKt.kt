/*
 * Builds the starting ScheduleEditState for the appointment editor from a navigation destination.
 * fromDestination hands off to buildState. For a new event, buildState calls defaultState with the
 * current time in the given zone; for an existing appointment, it maps each appointment field into
 * the matching sealed state and picks an Empty or None variant when the field is null. All dates
 * and times are turned into display strings with DateFormatters for the given zone, so the state
 * holds text rather than time values. An appointment whose access is DISABLED makes buildState log
 * and then throw.
 */
package app.appointment.editor

import app.appointment.buildContactsSection
import app.avatar.avatarSource
import app.clinic.thumbUrl
import clinicstate.IssuerState
import app.di2.UrlHolder
import clinics.ClinicRef
import app.doctor.model.fullName as formatFullName
import app.format.DateFormatters
import app.logging.Logger2
import app.mapping.ServiceMapper
import app.navigation.destinations.Destinations.Events.Details.EventDestination
import app.ui.state.CardStyles.Address.CardAddress
import app.ui.state.CardStyles.CardSpec.CardModel
import app.ui.state.CtaButtonState
import appointment.model2.Appointment
import appointment.model2.AppointmentStatus
import me.ondoc.platform.config.JsonConfig
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Adds nothing of its own: the result and any IllegalStateException come straight from buildState.
 */
fun fromDestination(
    destination: EventDestination,
    baseUrl: UrlHolder,
    defaultTimeZoneId: ZoneId,
    jsonConfig: JsonConfig
): ScheduleEditState {
    return buildState(destination, baseUrl, defaultTimeZoneId, jsonConfig)
}

/**
 * Produces an Add-mode state with every optional section empty and a 30-minute span starting at
 * currentDate; sysTz is used only by the formatters.
 */
fun defaultState(currentDate: LocalDateTime, sysTz: ZoneId, baseUrl: UrlHolder): ScheduleEditState {
    val now = currentDate

    val startDate = now.format(DateFormatters.dateLongYearFormatter(sysTz))
    val startTime = now.format(DateFormatters.timeFormatter(sysTz))
    val startTs = EventDateState.Start(startDate, startTime)

    // For a start of 10:00 this gives 10:30 on the same date.
    val plus30min = now.plusMinutes(30)

    // The end lands on the next day when the 30 minutes cross midnight
    val endDateTime = if (plus30min.toLocalDate().isAfter(now.toLocalDate())) now.plusDays(1) else now
    val endDate = endDateTime.format(DateFormatters.dateLongYearFormatter(sysTz))
    // The end time comes from plus30min but the end date comes from endDateTime, so a start at
    // 23:45 yields the next day's date with the time 00:15, while 10:00 yields the same date with
    // 10:30.
    val endTime = plus30min.format(DateFormatters.timeFormatter(sysTz))

    val endTs = EventDateState.End(endDate, endTime)
    val dateTs = EventDateState(startTs, endTs)

    // Services still go through ServiceMapper, with an empty list and the same flags used for
    // existing appointments.
    return ScheduleEditState(
        selectedSlot = SlotSelection.Empty,
        basicSlotsVisibility = Visibility.Visible,
        notificationsState = NotificationsState.Empty,
        note = Note.Empty,
        doctor = Route.Empty,
        clinic = Passenger.Empty,
        dateTs = dateTs,
        repeatInterval = RepeatInterval.Empty,
        address = Destination.Empty,
        prices = Pricing.Empty,
        discountCode = Discount.None,
        services = ServiceMapper.mapServices(emptyList(), false, baseUrl.url, true),
        blockEventState = ExpiredTimeState.Active,
        editModeState = EditMode.Add
    )
}

/**
 * The destination's source decides the result: New gives a fresh default state and Existing gives
 * a state filled from the stored appointment.
 */
fun buildState(
    destination: EventDestination,
    baseUrl: UrlHolder,
    defaultTimezoneId: ZoneId,
    jsonConfig: JsonConfig
): ScheduleEditState {
    return when (val source = destination.source) {
        is EventDestination.Source.New -> {
            // The current time is read in defaultTimezoneId, the same zone the formatters later
            // receive.
            val nowLocal = LocalDateTime.now(defaultTimezoneId)
            defaultState(nowLocal, defaultTimezoneId, baseUrl)
        }

        is EventDestination.Source.Existing -> {

            val event = source.appointment
            // Access sets the edit mode: FULL maps to Edit and REMINDERS maps to Notification.
            val editModeState = when (event.access) {
                Appointment.Access.FULL -> EditMode.Edit
                Appointment.Access.REMINDERS -> EditMode.Notification
                Appointment.Access.DISABLED -> {
                    // A DISABLED appointment is logged and then rejected with
                    // IllegalStateException, so callers must not open the editor for one.
                    Logger2.log("Illegal state for parse event when editing", "")
                    throw IllegalStateException("Illegal state for parse event when editing")
                }
            }

            ScheduleEditState(
                selectedSlot = SlotSelection.Filled(event.slotId),
                basicSlotsVisibility = Visibility.Visible,
                note = event.note?.let { Note.Filled(it) } ?: Note.Empty,
                clinic = event.clinic
                    ?.let {
                        // The clinic card uses the clinic image's thumbnail resolved against the
                        // base URL, and a missing address becomes an empty string.
                        Passenger.Filled(
                            CardModel(
                                it.id,
                                it.image.thumbUrl(baseUrl.url),
                                it.name,
                                CardAddress(it.address ?: ""),
                            )
                        )
                    }
                    ?: Passenger.Empty,
                doctor = event.doctor
                    ?.let {
                        // The avatar is chosen from the photo and the doctor's sex, and the
                        // specialization names are joined with joinToString's default ", "
                        // separator, so "Cardiology, Surgery" for two.
                        Route.Filled(
                            ClinicRef.Specialized.Doctor(
                                it.id,
                                it.photo.avatarSource(
                                    baseUrl,
                                    it.sex
                                ),
                                it.formatFullName(),
                                it.specializations.joinToString { it.name })
                        )
                    }
                    ?: Route.Empty,
                dateTs = event.startDate.let { start ->
                    EventDateState(
                        EventDateState.Start(
                            start.format(DateFormatters.dateLongYearFormatter(defaultTimezoneId)),
                            start.format(DateFormatters.timeFormatter(defaultTimezoneId))
                        ),
                        EventDateState.End(
                            event.endDate.format(DateFormatters.dateLongYearFormatter(defaultTimezoneId)),
                            event.endDate.format(DateFormatters.timeFormatter(defaultTimezoneId))
                        )
                    )
                },
                notificationsState = if (event.dates.isNotEmpty()) {
                    // Each reminder date produces one item whose date and time strings are
                    // formatted in defaultTimezoneId; three dates keep the add button visible,
                    // while four or more hide it.
                    NotificationsState.Visible(
                        event.dates.map {
                            NotificationsState.Visible.NotificationItem(
                                date = it.format(DateFormatters.dateLongYearFormatter(defaultTimezoneId)),
                                time = it.format(DateFormatters.timeFormatter(defaultTimezoneId))
                            )
                        },
                        // No more notifications can be added once four are set
                        addNotificationBtnState = if (event.dates.size >= 4)
                            NotificationsState.Visible.AddButtonState.Hidden
                        else
                            NotificationsState.Visible.AddButtonState.Visible
                        )
                } else NotificationsState.Empty,
                repeatInterval = event.repeatUnit?.let {
                    // A repeat is set only when both the unit and the count are present, so unit
                    // WEEK with count 2 gives Week(2), and a null count gives
                    // RepeatInterval.Empty.
                    event.repeatCount?.let { count ->
                        when (it) {
                            Appointment.RepeatUnit.DAY -> RepeatInterval.Repeat.Day(count.toInt())
                            Appointment.RepeatUnit.WEEK -> RepeatInterval.Repeat.Week(count.toInt())
                            Appointment.RepeatUnit.MONTH -> RepeatInterval.Repeat.Month(count.toInt())
                            Appointment.RepeatUnit.YEAR -> RepeatInterval.Repeat.Year(count.toInt())
                        }
                    }
                } ?: RepeatInterval.Empty,
                address = event.destinationText?.let { Destination.Filled(it) } ?: Destination.Empty,
                // Clinic contacts take precedence over the event location
                prices = if (event.clinic != null) {
                    // The contacts section is built with the flag true and a hidden issuer.
                    val contacts = event.clinic.buildContactsSection(
                        jsonConfig,
                        true,
                        IssuerState.Hidden
                    )
                    // If the clinic yields no contacts, prices becomes Pricing.Empty and the event
                    // location is not used; without a clinic, an Address price is made only when
                    // the location carries an address, copying its latitude and longitude.
                    if (contacts != null) {
                        Pricing.Filled.Clinic(
                            contacts = contacts,
                            ctaButtonState = CtaButtonState.Disabled,
                        )
                    } else Pricing.Empty
                } else event.location
                    ?.let { loc ->
                        loc.address?.let { address ->
                            Pricing.Filled.Address(
                                address = address,
                                latitude = loc.latitude,
                                longitude = loc.longitude,
                            )
                        }
                    }
                ?: Pricing.Empty,
                discountCode = if (event.discountCode != null) {
                    // A non-null discount code is wrapped as Discount.Code.
                    Discount.Code(event.discountCode!!)
                } else Discount.None,
                blockEventState = when (event.status) {
                    // These four statuses mark the event Expired, with an enabled CTA button.
                    AppointmentStatus.CANCELED,
                    AppointmentStatus.PERSONAL,
                    AppointmentStatus.COMPLETED,
                    AppointmentStatus.REMINDER -> ExpiredTimeState.Expired(CtaButtonState.Enabled)

                    // These four statuses keep the event Active.
                    AppointmentStatus.CONFIRMED,
                    AppointmentStatus.REQUIRED_PAYMENT,
                    AppointmentStatus.REQUEST_FROM_PATIENT,
                    AppointmentStatus.REQUEST_TO_PATIENT -> ExpiredTimeState.Active
                },
                services = ServiceMapper.mapServices(
                    event.services.ifEmpty { emptyList() },
                    false,
                    baseUrl.url,
                    true
                ),
                editModeState = editModeState
            )
        }
    }
}
