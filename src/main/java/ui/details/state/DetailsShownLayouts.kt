/*
 * Renders the details screen for a loaded event as one scrolling column of sections, fed by a
 * single EventDetailsState.Loaded and a set of click callbacks. DetailsShownLayout composes the
 * sections in a fixed order and passes each one its slice of state and the callbacks it needs.
 * Most private section composables switch on a Visible or Hidden style state and emit nothing for
 * the hidden case, so hidden sections also add no top spacing. One MutableState is shared:
 * ServiceStateLayout writes a derived text into it during composition, and the Add to calendar
 * click reads it back into the calendar summary it sends out.
 */
package ui.details.state

import androidx.annotation.PluralsRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.booking.state.AddToCalendarState
import app.booking.state.ClinicDoctorState
import app.booking.state.ContactState
import app.booking.state.ContentState
import app.booking.state.DateRange
import app.booking.state.DateState
import app.booking.state.DiscountState
import app.booking.state.EventDetailsState
import app.booking.state.NotificationsState
import app.booking.state.ServiceState
import app.booking.state.ReminderState
import app.booking.state.Visibility
import app.booking.state.TextState
import app.clinic.ui2.renderClinicWithLogo as ClinicWithLogo
import synetec.ContactsSectionLayout as ContactsSection
import app.core.R
import clinics.ClinicRef.Specialized.Doctor as DoctorWithSpecializations
import attachments.FileAttachment as DocumentFile
import files.compose.FileListBlock
import app.events.R as EventsR
import eventformat.categoryIcon as serviceTypeIcon
import p90.deriveEventDateText
import ui.uikit.Primary
import app.uikit.plates.InfoPlate
import app.ui.state.CardStyles.CardSpec.CardModel
import compose.ext.asMoneyWithCurrency
import ui.kit.input.AppTheme.Buttons as UiKitButtons
import ui.kit.input.UiKitColors
import ui.kit.input.UiKitTypography
import ui.kit.input.body
import ui.kit.input.caption
import ui.kit.input.main14
import ui.kit.input.red
import ui.kit.input.title1
import ui.kit.input.white
import ui.singletons.DoctorWithSpecializationsLayout
import ui.uikit.IconActionButton

/**
 * Shows a room number heading with state.data beneath it only for ContentState.Visible; the Hidden
 * branch emits nothing, so the 32dp top gap disappears with it.
 */
@Composable
private fun CabinetLayout(state: ContentState) {
    when (state) {
        is ContentState.Visible -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)
            ) {
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp)
                ) {
                    Text(
                        text = stringResource(R.string.room_number),
                        style = UiKitTypography.title1()
                    )
                    Text(
                        text = state.data,
                        modifier = Modifier.padding(top = 16.dp),
                        style = UiKitTypography.body()
                    )
                }
            }
        }
        ContentState.Hidden -> {}
    }
}

/**
 * Renders the clinic and doctor section for the three selection shapes: clinic only, doctor only,
 * or both. The first card in the section gets a 16dp top inset. When both are shown, the doctor
 * card gets 0dp on top because it sits directly under the clinic card. Each card's click forwards
 * the exact model it displays to the matching callback.
 */
@Composable
private fun ClinicAndDoctorLayout(
    state: ClinicDoctorState,
    onClinicClicked: (CardModel) -> Unit,
    onDoctorClicked: (DoctorWithSpecializations) -> Unit
) {

    when (state) {
        is ClinicDoctorState.ClinicDoctorSelection -> {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
            ) {
                Text(
                    text = stringResource(R.string.clinic_and_doctor),
                    modifier = Modifier
                        .padding(start = 16.dp),
                    style = UiKitTypography.title1()
                )

                // The outer branch has already narrowed state to ClinicDoctorSelection; this inner
                // when picks the subtype. Any other subtype lands in else, which leaves the
                // heading with no card under it.
                when (state) {
                    is ClinicDoctorState.ClinicDoctorSelection.Clinic -> {
                        ClinicWithLogo(
                            state.clinic,
                            paddingValues = PaddingValues(16.dp, 16.dp, 16.dp, 0.dp),
                            onClick = {
                                onClinicClicked(state.clinic)
                            }
                        )
                    }
                    is ClinicDoctorState.ClinicDoctorSelection.ClinicAndDoctor -> {
                        ClinicWithLogo(
                            state.clinic,
                            paddingValues = PaddingValues(16.dp, 16.dp, 16.dp, 0.dp),
                            onClick = {
                                onClinicClicked(state.clinic)
                            }
                        )
                        DoctorWithSpecializationsLayout(
                            model = state.doctor,
                            config = PaddingValues(16.dp, 0.dp, 16.dp, 0.dp),
                            onClick = { onDoctorClicked(state.doctor) }
                        )
                    }
                    is ClinicDoctorState.ClinicDoctorSelection.Doctor -> {
                        DoctorWithSpecializationsLayout(
                            model = state.doctor,
                            config = PaddingValues(16.dp, 16.dp, 16.dp, 0.dp),
                            onClick = { onDoctorClicked(state.doctor) }
                        )
                    }
                    else -> {}
                }
            }

        }
        ClinicDoctorState.Hidden -> {}
    }
}

/**
 * Shows a calendar icon beside the event's date range text. A red caption with the time zone note
 * is added only when date is DateState.Visible.
 */
@Composable
private fun DateLayout(start: DateRange, date: DateState) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The padding is applied after size, so the 16dp start inset comes out of the 48dp box,
        // leaving a 32dp by 48dp area. FillHeight then scales the vector to that 48dp height.
        Image(
            imageVector = ImageVector.vectorResource(id = EventsR.drawable.ic_calendar_events),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .padding(start = 16.dp),
            contentScale = ContentScale.FillHeight
        )

        Column(verticalArrangement = Arrangement.Center) {
            Text(
                text = start.dateRange,
                style = UiKitTypography.main14()
            )

            if (date is DateState.Visible) {
                // The caption is built as the localized label, a colon and a space, then
                // date.date, all in one string.
                Text(
                    text = "${stringResource(R.string.time_zone_affiliation_clinics)}: ${date.date}",
                    modifier = Modifier
                        .padding(top = 4.dp),
                    style = UiKitTypography.caption(UiKitColors.red())
                )
            }
        }
    }
}

/**
 * Shows a description heading and body text for TextState.Visible; Hidden emits nothing.
 */
@Composable
private fun DescriptionLayout(state: TextState) {

    when (state) {
        is TextState.Visible -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)
            ) {
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp),
                ) {
                    Text(
                        text = stringResource(R.string.description),
                        style = UiKitTypography.title1()
                    )
                    // The 16dp end padding keeps wrapped description lines off the right edge. The
                    // heading above has no end padding because it is a single short line.
                    Text(
                        modifier = Modifier
                            .padding(top = 16.dp, end = 16.dp),
                        text = state.text,
                        style = UiKitTypography.body()
                    )
                }
            }
        }
        TextState.Hidden -> {}
    }

}

/**
 * Public entry point for the loaded details screen. It composes, top to bottom: the optional
 * family notice, status, service, date, Add to calendar button, price, reminders, repeats,
 * description, clinic and doctor, address, room, and documents. Callbacks are forwarded unchanged
 * to the sections that use them.
 */
@Composable
fun DetailsShownLayout(
    state: EventDetailsState.Loaded,
    onAddToCalendarClicked: (AddToCalendarState) -> Unit,
    onDiscountClicked: (DiscountState.Visible.DiscountDetail.Visible) -> Unit,
    onClinicClicked: (CardModel) -> Unit,
    onDoctorClicked: (DoctorWithSpecializations) -> Unit,
    onBuildRouteClicked: (Double, Double) -> Unit,
    onMapClicked: () -> Unit,
    onFileClicked: (DocumentFile) -> Unit,
    onArchivedClicked: () -> Unit,
    onPayClicked: () -> Unit,
    onRejectClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    onApproveClicked: () -> Unit,
    onMoreDetailsClicked: () -> Unit
) {
    // verticalScroll comes before fillMaxSize, so the content can be taller than the screen while
    // the white background still covers the visible area.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .background(UiKitColors.white())
    ) {

        // Filled by ServiceStateLayout and used as the calendar entry title
        val date = remember {
            // Because remember has no keys, this same MutableState instance survives
            // recompositions. That is what lets the write in ServiceStateLayout and the read in
            // the button's click lambda see the same value.
            mutableStateOf("")
        }

        // The notice plate is shown only when isFamilySectionHidden equals Visibility.Visible; any
        // other value skips it.
        if (state.isFamilySectionHidden == Visibility.Visible) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
            ) {
                InfoPlate(R.string.personal_notification)
            }
        }

        // The arguments are positional, and the six callbacks after the footer section all have
        // type () -> Unit. Swapping any two of them would still compile while wiring the wrong
        // action.
        StatusLayout(
            state.mode,
            state.eventFooterSection,
            onArchivedClicked,
            onPayClicked,
            onRejectClicked,
            onCancelClicked,
            onApproveClicked,
            onMoreDetailsClicked
        )

        // This call must stay in the tree, because it is the only writer of date. Without it, the
        // calendar click below would send the value date was created with.
        ServiceStateLayout(state.service, date)

        DateLayout(state.date, state.dateHint)

        // date.value is read when the click happens, not when the button is composed, so the copy
        // always carries the text from the latest ServiceStateLayout composition. Every other
        // field of calendarSummary is passed through unchanged.
        UiKitButtons.Primary(
            text = stringResource(id = R.string.add_to_calendar),
            padding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp),
            state = state.calendarSummary.ctaButtonState,
            onClick = {
                onAddToCalendarClicked(state.calendarSummary.copy(eventTypeState = date.value))
            }
        )

        // Price, reminders, repeats, description and clinic or doctor each decide on their own
        // whether to render, based on their own state.
        PriceLayout(state.discount, onDiscountClicked)

        NotificationLayout(state.notifications)

        RepeatLayout(state.reminderHint)

        DescriptionLayout(state.note)

        ClinicAndDoctorLayout(state.credential, onClinicClicked, onDoctorClicked)

        // A local val is always stable for smart casts, unlike a property read through state. The
        // is checks below can therefore narrow clinicAddress to each ContactDetails subtype.
        val clinicAddress = state.contacts
        if (clinicAddress is ContactState.ContactDetails) {
            // The Address heading appears for every ContactDetails subtype, including ones that
            // fall through to the empty else branch below.
            Text(
                text = stringResource(id = R.string.address),
                modifier = Modifier.padding(start = 16.dp, top = 32.dp),
                style = UiKitTypography.title1()
            )
            when (clinicAddress) {
                is ContactState.ContactDetails.ClinicAddress -> {
                    // The map and route callbacks are forwarded to the contacts section; the
                    // second argument is passed as a lambda that does nothing.
                    ContactsSection(clinicAddress.contactSectionState, {}, onMapClicked, onBuildRouteClicked)
                }
                is ContactState.ContactDetails.UserLocation -> {
                    // A user location has no contacts section; it is shown as a single address
                    // line instead.
                    Text(
                        text = clinicAddress.address,
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        style = UiKitTypography.main14()
                    )
                }
                else -> {}
            }
        }

        CabinetLayout(state.content)

        // The Documents heading and file list appear only when there is at least one media item,
        // so an empty list leaves no orphan heading.
        if (state.mediaItems.isNotEmpty()) {
            Text(
                text = stringResource(id = R.string.documents),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                style = UiKitTypography.title1()
            )
            FileListBlock(state.mediaItems, onFileClicked = onFileClicked)
        }
    }
}

/**
 * Lists reminders under a heading, one row per entry in state.notifications, in list order. Each
 * entry's first and second values become the two format arguments of R.string.at.
 */
@Composable
private fun NotificationLayout(state: NotificationsState) {

    when (state) {
        is NotificationsState.Visible -> {
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 32.dp),
            ) {
                Text(
                    text = stringResource(R.string.reminders),
                    style = UiKitTypography.title1()
                )
                // The rows have no keys, so Compose matches them by position when the list
                // changes.
                state.notifications.forEach {
                    Row(
                        modifier = Modifier
                            .padding(top = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = EventsR.drawable.ic_notification_standart),
                            contentDescription = null
                        )
                        Text(
                            text = stringResource(
                                R.string.at,
                                it.first,
                                it.second
                            ),
                            modifier = Modifier
                                .padding(start = 16.dp),
                            style = UiKitTypography.body()
                        )
                    }

                }
            }
        }
        NotificationsState.Hidden -> {}
    }

}

/**
 * Shows the cost heading and the amount formatted by asMoneyWithCurrency. A percent button is
 * added only when the nested discount detail is Visible.
 */
@Composable
private fun PriceLayout(
    state: DiscountState,
    onDiscountClicked: (DiscountState.Visible.DiscountDetail.Visible) -> Unit
) {

    when (state) {
        is DiscountState.Visible -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)
            ) {
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp),
                ) {
                    Text(text = stringResource(R.string.cost), style = UiKitTypography.title1())
                    Row(
                        modifier = Modifier
                            .padding(top = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = state.moneyAmount.asMoneyWithCurrency(),
                            style = UiKitTypography.body()
                        )
                        // The nested state is copied into a local val so the is check can narrow
                        // it. The narrowed value is what onDiscountClicked receives, matching the
                        // callback's parameter type.
                        val discountState = state.discountState
                        if (discountState is DiscountState.Visible.DiscountDetail.Visible) {
                            IconActionButton(
                                modifier = Modifier.padding(start = 8.dp),
                                icon = EventsR.drawable.ic_percent,
                                onClick = {
                                    onDiscountClicked(discountState)
                                }
                            )
                        }
                    }
                }
            }
        }
        DiscountState.Hidden -> {}
    }

}

/**
 * count is passed twice: once to choose the plural form and once as the format argument. For
 * example, count 3 selects the form for 3 and also fills 3 into that form's placeholder.
 */
@Composable
private fun RepeatItemLayout(
    count: Int,
    @PluralsRes res: Int
) {
    Text(
        text = pluralStringResource(res, count, count),
        modifier = Modifier
            .padding(top = 16.dp),
        style = UiKitTypography.body()
    )
}

/**
 * Shows a repeat heading for any ReminderState.Visible. It then maps Day, Week, Month and Year to
 * their plural resources, each with the state's count.
 */
@Composable
private fun RepeatLayout(state: ReminderState) {

    when (state) {
        is ReminderState.Visible -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)
            ) {
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp),
                ) {
                    Text(
                        text = stringResource(R.string.event_repeats_title),
                        style = UiKitTypography.title1()
                    )
                    // Any Visible subtype other than these four reaches else and leaves the
                    // heading with no line under it.
                    when (state) {
                        is ReminderState.Visible.Day -> RepeatItemLayout(
                            count = state.count,
                            res = R.plurals.label_notification_period_day,
                        )
                        is ReminderState.Visible.Month -> RepeatItemLayout(
                            count = state.count,
                            res = R.plurals.label_notification_period_month,
                        )
                        is ReminderState.Visible.Week -> RepeatItemLayout(
                            count = state.count,
                            res = R.plurals.label_notification_period_week,
                        )
                        is ReminderState.Visible.Year -> RepeatItemLayout(
                            count = state.count,
                            res = R.plurals.label_notification_period_year,
                        )
                        else -> {}
                    }
                }
            }
        }
        ReminderState.Hidden -> {}
    }

}

/**
 * Draws the service icon and up to three lines of service text. It also writes the text derived
 * from state.eventTypeState into iconState, the MutableState owned by DetailsShownLayout.
 */
@Composable
private fun ServiceStateLayout(state: ServiceState, iconState: MutableState<String>) {
    // The write into iconState happens inside this Row's content lambda, during composition.
    // mutableStateOf uses structural equality by default, so rewriting an equal string does not
    // trigger further recompositions of its readers.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shared with the caller, which uses it as the calendar entry title
        iconState.value = state.eventTypeState.deriveEventDateText()

        // The drawable id comes from serviceTypeIcon applied to state.iconState. The image uses
        // the same 48dp box with a 16dp start inset as DateLayout's icon, so both icons line up.
        Image(
            painter = painterResource(id = serviceTypeIcon(state.iconState)),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .padding(start = 16.dp),
            contentScale = ContentScale.FillHeight
        )

        Column(verticalArrangement = Arrangement.Center) {
            // ChatVideoClinic and Diagnostic share one layout: an optional header in body style,
            // the derived text in main14, and an optional service name caption, each limited to
            // one line with an ellipsis. Reminder shows a single line. Any other subtype leaves
            // the column empty beside the icon.
            when (state) {
                is ServiceState.ChatVideoClinic -> {
                    val header = state.doctorSpecialization
                    if (header is ServiceState.ChatVideoClinic.DoctorSpecialization.Visible) {
                        Text(
                            text = header.text,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = UiKitTypography.body()
                        )
                    }
                    // This line reads iconState.value, which was assigned earlier in the same
                    // composition, so it shows the text just derived from eventTypeState.
                    Text(
                        text = iconState.value,
                        modifier = Modifier.padding(top = 8.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = UiKitTypography.main14()
                    )
                    val subtitle = state.serviceName
                    if (subtitle is ServiceState.ServiceName.Visible) {
                        Text(
                            text = subtitle.text,
                            modifier = Modifier.padding(top = 8.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = UiKitTypography.caption()
                        )
                    }
                }
                is ServiceState.Diagnostic -> {
                    val header = state.directionName
                    if (header is ServiceState.Diagnostic.DirectionName.Visible) {
                        Text(
                            text = header.text,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = UiKitTypography.body()
                        )
                    }
                    Text(
                        text = iconState.value,
                        modifier = Modifier.padding(top = 8.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = UiKitTypography.main14()
                    )
                    val subtitle = state.serviceName
                    if (subtitle is ServiceState.ServiceName.Visible) {
                        Text(
                            text = subtitle.text,
                            modifier = Modifier.padding(top = 8.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = UiKitTypography.caption()
                        )
                    }
                }
                is ServiceState.Reminder -> {
                    // For reminders, a visible service name replaces the derived text rather than
                    // appearing under it; only one of the two lines is ever shown.
                    when (val subtitle = state.serviceName) {
                        ServiceState.ServiceName.Hidden -> Text(
                            text = iconState.value,
                            style = UiKitTypography.main14()
                        )
                        is ServiceState.ServiceName.Visible -> Text(
                            text = subtitle.text,
                            style = UiKitTypography.main14()
                        )
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }
}
