/*
 * Turns a loaded Appointment into the EventDetailsState that the event details screen shows.
 * toEventsState branches on the load result: a failure gives Hidden, a load without payment goes
 * to toEventState with no invoice, and a load with payment goes to toPaymentEventState.
 * toPaymentEventState builds the same base state and then swaps in its own footer buttons and
 * discount. toEventState fills each section through private helpers, and each helper picks a
 * Visible or Hidden variant depending on which nullable appointment fields are present. All shown
 * dates are formatted in the caller's zoneId, and the clinic's own city zone is used only for the
 * extra hint.
 */
package app.events.mapping

import app.appointment.buildContactsSection
import app.appointment.getFormattedPhone
import app.appointment.model.NotificationType
import app.avatar.avatarSource
import app.booking.buttons.buttonsForFamilyUser
import app.booking.buttons.buttonsForMode
import app.booking.state.AddToCalendarState
import app.booking.state.ClinicDoctorState
import app.booking.state.ContactState
import app.booking.state.ContentState
import app.booking.state.DateRange
import app.booking.state.DateState
import app.booking.state.DiscountState
import app.booking.state.EventDetailsEvent
import app.booking.state.EventDetailsState
import app.booking.state.EventDetailsViewModelImpl
import app.booking.state.HistoryMode
import app.booking.state.NotificationsState
import app.booking.state.ReminderState
import app.booking.state.ServiceState
import app.booking.state.TextState
import app.booking.state.Visibility
import app.clinic.thumbUrl
import clinicstate.IssuerState
import clinics.ClinicRef
import app.di2.UrlHolder
import app.doctor.model.fullName as formatFullName
import app.format.DateFormatters
import app.mapping.ServiceMapper
import app.payment.models.PaymentDetails
import app.payment.models.SavedCard
import app.time.TimeZoneParser
import app.ui.state.Amount
import app.ui.state.CardStyles
import app.ui.state.CtaButtonState
import app.ui.util2.capitalizeFirst
import me.ondoc.data.models.Currency
import appointment.model2.Appointment
import me.ondoc.platform.config.JsonConfig
import patient.FamilyUser
import visit.mapping.toSource
import visit.mapping.toKind
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Joins the date, the upper-cased weekday and the time into "date (WEEKDAY) time", with each part
 * formatted in zoneId.
 */
private fun ZonedDateTime.formatDateTime(zoneId: ZoneId): String {
    val date = format(DateFormatters.dotDateFormatter(zoneId))
    val weekday = format(DateFormatters.weekdayFormatter(zoneId)).uppercase()
    val time = format(DateFormatters.timeFormatter(zoneId))
    return "$date ($weekday) $time"
}

/**
 * Picks the ServiceState variant for the notification type. Because the when is used as an
 * expression, it must cover every NotificationType, so a new type needs a branch here.
 */
private fun Appointment.buildEventTypeInfo(eventTypeState: NotificationType): ServiceState {
    val type = toSource()

    // Reads the service once into a local, so the null-safe chains below all work on the same
    // value.
    val service = service
    val serviceTypeName = service?.name?.let {
        ServiceState.ServiceName.Visible(it)
    } ?: ServiceState.ServiceName.Hidden

    return when (eventTypeState) {
        NotificationType.ChatNotification,
        NotificationType.VideoNotification,
        NotificationType.VisitNotification,
        -> {
            val clinicOrDoctorSpecialization =
                service?.specialization?.name?.let {
                    ServiceState.ChatVideoClinic.DoctorSpecialization.Visible(it)
                }
                    ?: ServiceState.ChatVideoClinic.DoctorSpecialization.Hidden

            ServiceState.ChatVideoClinic(
                iconState = type,
                doctorSpecialization = clinicOrDoctorSpecialization,
                eventTypeState = eventTypeState,
                serviceName = serviceTypeName,
            )
        }
        // Unlike the other branches, reminders take their label from the appointment's own
        // serviceName field, not from service?.name.
        NotificationType.ReminderNotification -> {
            ServiceState.Reminder(
                iconState = type,
                eventTypeState = eventTypeState,
                serviceName = serviceName?.let {
                    ServiceState.ServiceName.Visible(it)
                } ?: ServiceState.ServiceName.Hidden,
            )
        }
        NotificationType.DiagnosticNotification -> {
            ServiceState.Diagnostic(
                iconState = type,
                directionName =
                service?.direction
                    ?.name
                    ?.let {
                        ServiceState.Diagnostic.DirectionName.Visible(it)
                    }
                    ?: ServiceState.Diagnostic.DirectionName.Hidden,
                eventTypeState = eventTypeState,
                serviceName = serviceTypeName,
            )
        }
    }
}

/**
 * Compares the start and end at day precision to choose the format. On the same day only the end
 * time is appended, for example "startDateTime - endTime". Otherwise both ends get the full
 * date-time.
 */
private fun Appointment.dateRange(zoneId: ZoneId): DateRange {
    val start = startDate.toLocalDateTime().truncatedTo(ChronoUnit.DAYS)
    val finish = endDate.toLocalDateTime().truncatedTo(ChronoUnit.DAYS)

    val formattedFinish = endDate.format(
        DateFormatters.timeFormatter(zoneId),
    )

    return when {
        start.isEqual(finish) -> {
            DateRange(
                dateRange = "${startDate.formatDateTime(zoneId)} - $formattedFinish",
            )
        }
        start.isBefore(finish) -> {
            DateRange(
                dateRange = "${startDate.formatDateTime(zoneId)} - ${endDate.formatDateTime(zoneId)}",
            )
        }
        else -> {
            DateRange(
                dateRange = "${startDate.formatDateTime(zoneId)} - ${endDate.formatDateTime(zoneId)}",
            )
        }
    }
}

/**
 * Gives one (long date, time) pair for each entry in dates, in the same order, with both parts
 * formatted in zoneId.
 */
private fun Appointment.dateTimePairs(zoneId: ZoneId): List<Pair<String, String>> {
    val formattedDatesPairs = dates.map { date ->
        date.format(
            DateFormatters.dateLongYearFormatter(zoneId),
        ) to date.format(
            DateFormatters.timeFormatter(zoneId),
        )
    }
    return formattedDatesPairs
}

/**
 * Shows the start time in the clinic city's zone only when that zone differs from zoneId. A
 * missing clinic, location, city or tzName, or a name that does not parse, gives Hidden.
 */
private fun Appointment.timeZoneHint(zoneId: ZoneId): DateState {
    return clinic?.location?.city?.tzName?.let { TimeZoneParser.parseStringOrNull(it) }?.let { timeZone ->
        if (timeZone != zoneId) {
            val startDateTime = startDate.withZoneSameInstant(timeZone)
            // These patterns have no explicit locale, so the month abbreviation and the "O" offset
            // (for example GMT+3) follow the JVM default locale.
            val dateHint = startDateTime.format(
                DateTimeFormatter.ofPattern("dd MMM"),
            )
            val timeHint = startDateTime.format(
                DateTimeFormatter.ofPattern("HH:mm (O)"),
            )

            DateState.Visible("$dateHint $timeHint")
        } else {
            DateState.Hidden
        }
    } ?: DateState.Hidden
}

/**
 * Builds the contacts section. A clinic, when present, takes priority: if its contacts section
 * comes back null, the result is Hidden and the user location is not tried.
 */
private fun Appointment.mapPrice(jsonConfig: JsonConfig): ContactState {
    return if (clinic != null) {
        clinic.buildContactsSection(
            jsonConfig = jsonConfig,
            areContactsHidden = false,
            clinicContactSectionVisibilityState = IssuerState.Visible,
        )?.let {
            ContactState.ContactDetails.ClinicAddress(it)
        } ?: ContactState.Hidden
    } else if (location?.address != null) {
        // Coordinates are set only when both latitude and longitude are present. If either is
        // missing, the pair is null and only the address is kept.
        location.let {
            ContactState.ContactDetails.UserLocation(
                address = it.address.orEmpty(),
                coordinates = it.latitude
                    ?.let { latitude -> location.longitude?.let { longitude -> latitude to longitude } },
            )
        }
    } else {
        ContactState.Hidden
    }
}

/**
 * Assembles the full loaded state from the appointment. Several values are computed first: clinic
 * card, doctor, reminder, footer, dates, calendar summary, notifications, note, clinic/doctor
 * selection, contacts, content and services. paymentInvoice is passed through as the invoice, and
 * the discount is always Hidden at this stage.
 */
fun Appointment.toEventState(
    jsonConfig: JsonConfig,
    zoneId: ZoneId,
    currentLocale: Locale,
    baseUrl: UrlHolder,
    mode: HistoryMode,
    paymentInvoice: PaymentDetails?,
): EventDetailsState.Loaded {
    val eventType = toKind()

    val cardStyle = clinic?.let {
        CardStyles.CardSpec.CardModel(
            id = it.id,
            image = it.image.thumbUrl(baseUrl = baseUrl.url),
            title = it.name,
            address = CardStyles.Address.CardAddress(it.address.orEmpty()),
        )
    } ?: CardStyles.Empty

    val doctorOrInfo = doctor?.let {
        ClinicRef.Specialized.Doctor(
            id = it.id,
            avatar = it.photo.avatarSource(baseUrl, it.sex),
            name = it.formatFullName(),
            specialization = it.specializations.joinToString { it.name },
        )
    } ?: ClinicRef.Unspecified

    // A reminder hint needs both a unit and a count. The count is wrapped in the variant that
    // matches the unit.
    val showReminderTimeDialog =
        if (reminderUnit != null && reminderCount != null) {
            reminderCount.let {
                when (reminderUnit) {
                    Appointment.ReminderUnit.DAY -> ReminderState.Visible.Day(it)
                    Appointment.ReminderUnit.WEEK -> ReminderState.Visible.Week(it)
                    Appointment.ReminderUnit.MONTH -> ReminderState.Visible.Month(it)
                    Appointment.ReminderUnit.YEAR -> ReminderState.Visible.Year(it)
                }
            }
        } else {
            ReminderState.Hidden
        }

    // Reminders are shown for FULL and REMINDERS access and hidden for DISABLED.
    val isRemindersVisible = when (access) {
        Appointment.Access.FULL,
        Appointment.Access.REMINDERS,
        -> true

        Appointment.Access.DISABLED -> false
    }

    // The footer buttons depend on the history mode, the config and whether this is a diagnostic
    // event.
    val footerSection =
        buttonsForMode(mode, jsonConfig, eventType is NotificationType.DiagnosticNotification)
    // isFamilySectionHidden is set to Visibility.Visible only for reminder notifications, and to
    // Hidden for every other type.
    val isHidden = when {
        eventType is NotificationType.ReminderNotification -> Visibility.Visible
        else -> Visibility.Hidden
    }

    val eventTypeState = this.buildEventTypeInfo(eventType)
    val dateRange = this.dateRange(zoneId)
    val dateState = this.timeZoneHint(zoneId)

    // Calendar export data. The epoch-second values are converted to milliseconds, so any
    // sub-second part of the dates is dropped.
    val summary =
        AddToCalendarState(
            ctaButtonState = CtaButtonState.Enabled,
            eventTypeState = "",
            startDate = TimeUnit.SECONDS.toMillis(startDate.toEpochSecond()),
            endDate = TimeUnit.SECONDS.toMillis(endDate.toEpochSecond()),
            clinicName = clinic?.name,
            clinicPhone = clinic?.getFormattedPhone(),
            doctorFullName =
            doctor?.let {
                // The parts are surname, name and patronymic, and a null patronymic is left out.
                // Trace: surname "ABC-DEF" becomes "abc-def", then "Abc-def", and replaceAfter
                // puts "Def" after the hyphen, giving "Abc-Def". With no hyphen, replaceAfter
                // returns the string unchanged.
                listOfNotNull(
                    // Capitalizes both parts of a double-barrelled surname.
                    it.surname.lowercase(currentLocale).capitalizeFirst(currentLocale).replaceAfter(
                        "-",
                        it.surname.substringAfter("-").lowercase(currentLocale).capitalizeFirst(currentLocale),
                    ),
                    it.name.lowercase(currentLocale).capitalizeFirst(currentLocale),
                    it.patronymic?.lowercase(currentLocale)?.capitalizeFirst(currentLocale),
                ).joinToString(" ").capitalizeFirst(currentLocale)
            },
            clinicAddress = clinic?.address,
        )
    // Notifications appear only when the appointment has at least one date. Each date becomes one
    // row.
    val notifications =
        if (dates.isNotEmpty()) {
            NotificationsState.Visible(
                notifications = dateTimePairs(zoneId),
            )
        } else {
            NotificationsState.Hidden
        }
    val descriptionState =
        note?.let {
            TextState.Visible(text = it)
        } ?: TextState.Hidden
    // Chooses the clinic/doctor block: clinic only, doctor only, or both. With neither a clinic
    // nor a doctor, it is Hidden.
    val validation =
        when {
            doctorOrInfo is ClinicRef.Unspecified &&
                cardStyle is CardStyles.CardSpec.CardModel -> ClinicDoctorState.ClinicDoctorSelection.Clinic(cardStyle)

            doctorOrInfo is ClinicRef.Specialized.Doctor &&
                cardStyle is CardStyles.Empty -> ClinicDoctorState.ClinicDoctorSelection.Doctor(doctorOrInfo)

            doctorOrInfo is ClinicRef.Specialized.Doctor &&
                cardStyle is CardStyles.CardSpec.CardModel -> ClinicDoctorState.ClinicDoctorSelection.ClinicAndDoctor(
                cardStyle,
                doctorOrInfo,
            )

            else -> ClinicDoctorState.Hidden
        }

    val contacts = mapPrice(jsonConfig)

    // Content made only of whitespace counts as absent and gives Hidden.
    val text =
        content?.takeIf { it.trim().isNotEmpty() }?.let { text ->
            ContentState.Visible(text)
        } ?: ContentState.Hidden

    // Services are mapped as payable and unchangeable, with image URLs resolved against the base
    // URL.
    val services = if (services.isNotEmpty()) {
        ServiceMapper.mapServices(
            items = services,
            isPayable = true,
            apiBaseUrl = baseUrl.url,
            hasChange = false,
        )
    } else {
        emptyList()
    }

    // The service list starts collapsed. The discount is fixed to Hidden here, and
    // toPaymentEventState may replace it.
    return EventDetailsState.Loaded(
        eventId = id,
        isReminderVisible = isRemindersVisible,
        invoice = paymentInvoice,
        eventFooterSection = footerSection,
        isFamilySectionHidden = isHidden,
        service = eventTypeState,
        date = dateRange,
        dateHint = dateState,
        calendarSummary = summary,
        discount = DiscountState.Hidden,
        notifications = notifications,
        reminderHint = showReminderTimeDialog,
        note = descriptionState,
        credential = validation,
        contacts = contacts,
        content = text,
        mediaItems = services,
        isServiceListExpanded = false,
        mode = mode,
    )
}

/**
 * Builds the base state with the payment details as the invoice. It then copies it with a footer
 * chosen for the family user, saved cards and payment, plus a discount computed from the
 * appointment.
 */
private fun Appointment.toPaymentEventState(
    zoneId: ZoneId,
    currentLocale: Locale,
    mode: HistoryMode,
    paymentDetails: PaymentDetails,
    savedCards: List<SavedCard>,
    baseUrl: UrlHolder,
    jsonConfig: JsonConfig,
    familyUser: FamilyUser,
): EventDetailsState.Loaded {
    val eventDetailsState = this.toEventState(
        jsonConfig = jsonConfig,
        zoneId = zoneId,
        currentLocale = currentLocale,
        baseUrl = baseUrl,
        mode = mode,
        paymentInvoice = paymentDetails,
    )

    // A discount shows only when discountAmount is set. Its detail row is hidden when both amount
    // and fee are 0.0. Example: amount 900, fee 100, discount 200 gives a paid amount of 1000 and
    // a sum of 1200. The discount uses the appointment's currency, while the totals use the
    // payment currency.
    val discountState: DiscountState = discountAmount?.let {
        DiscountState.Visible(
            moneyAmount = Amount.CurrencyAmount(amountValue = it.toDouble(), currency = Currency.valueOf(currency!!)),
            discountState = if (paymentDetails.amount == 0.0 && paymentDetails.fee == 0.0) DiscountState.Visible.DiscountDetail.Hidden else DiscountState.Visible.DiscountDetail.Visible(
                discount = Amount.CurrencyAmount(amountValue = it.toDouble(), currency = Currency.valueOf(currency!!)),
                moneyAmount = Amount.CurrencyAmount(
                    amountValue = paymentDetails.amount + paymentDetails.fee,
                    currency = Currency.valueOf(paymentDetails.currency),
                ),
                sum = Amount.CurrencyAmount(
                    amountValue = paymentDetails.amount + paymentDetails.fee + it.toDouble(),
                    currency = Currency.valueOf(paymentDetails.currency),
                ),
            ),
        )
    } ?: DiscountState.Hidden

    val buttonsState =
        buttonsForFamilyUser(mode, jsonConfig, paymentDetails, savedCards, familyUser)

    // copy keeps every other field from the base state and replaces only the footer and the
    // discount.
    return eventDetailsState.copy(eventFooterSection = buttonsState, discount = discountState)
}

/**
 * Entry point for a load event, mapping each of its three outcomes to a state. The view model
 * supplies only the config and the base URL.
 */
fun toEventsState(
    viewModel: EventDetailsViewModelImpl,
    event: EventDetailsEvent.Load,
    locale: Locale,
    timeZone: ZoneId,
    historyMode: HistoryMode,
): EventDetailsState {
    return when (event) {
        is EventDetailsEvent.Load.LoadFailed -> EventDetailsState.Hidden
        is EventDetailsEvent.Load.LoadedWithoutPayment -> {
            val appointment = event.event

            appointment.toEventState(
                jsonConfig = viewModel.jsonConfig,
                zoneId = timeZone,
                currentLocale = locale,
                baseUrl = viewModel.baseUrl,
                mode = historyMode,
                paymentInvoice = null,
            )
        }
        is EventDetailsEvent.Load.Loaded -> {
            val appointment = event.event

            // Only the Loaded outcome carries payment details, saved cards and the family user, so
            // only this branch can build the payment footer and discount.
            appointment.toPaymentEventState(
                zoneId = timeZone,
                currentLocale = locale,
                mode = historyMode,
                paymentDetails = event.paymentDetails,
                savedCards = event.allSavedCards,
                baseUrl = viewModel.baseUrl,
                jsonConfig = viewModel.jsonConfig,
                familyUser = event.familyUser,
            )
        }
    }
}
