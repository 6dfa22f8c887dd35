/*
 * Renders the Compose form for creating or editing a scheduled event from a ScheduleEditState, and
 * hands every user action to caller-supplied lambdas instead of changing state itself. EditState
 * is the entry point: it picks the visible sections by EditMode and delegates dates, reminders,
 * repeat and details to DateLayout, NotificationLayout, RepeatLayout and DetailsLayout, with
 * RepeatView drawing a chosen interval. Data flows one way: the state comes in, and text and taps
 * go out through callbacks. The screen changes only when the caller recomposes with a new state.
 * The title, description and room-number inputs keep their own remembered text after first
 * composition, while the address input is rewritten from state on every pass.
 */
package editstate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import attachments.Attachment
import attachments.DocumentsState
import attachments.ImagesState
import attachmentsui.AttachmentsLayout
import app.clinic.ui2.ClinicWithLogoLayout
import coreres.R
import ui.singletons.DoctorWithSpecializationsLayout
import androidx.compose.foundation.layout.imePadding
import editmodel.CabinetState
import editmodel.ClinicState
import app.ui.state.CtaButtonState
import editmodel.DescriptionState
import editmodel.DoctorState
import app.appointment.editor.EditMode
import app.appointment.editor.EventDateState
import editmodel.InfoPlateState
import editmodel.LocationState
import app.appointment.editor.NotificationsState
import app.appointment.editor.RepeatInterval
import app.appointment.editor.ScheduleEditState
import editmodel.TitleState
import locationres.R as LocationR
import uikit.Input
import ui.kit.input.UiKit
import ui.kit.input.accent
import ui.kit.input.backgroundPrimary
import ui.kit.input.caption
import ui.kit.input.iconPrimary
import ui.kit.input.iconSecondary
import ui.kit.input.sectionTitle
import uikit.surfaceSecondary
import ui.kit.input.textSecondary
import uikitbutton.ButtonContent
import uikitbutton.FieldButton
import uikitbutton.SecondaryTextButton
import uikitmodifier.clickableArea
import uikitplate.InfoPlate
import uistate.ButtonState

/**
 * Builds the whole scrollable screen. In EditReminders mode only the reminders section appears
 * below the optional info plate. Create and EditFull show, in order, title, clinic, doctor, start
 * and end dates, reminders, repeat, details, documents and the delete button. Each callback goes
 * straight to the control that fires it, so the caller owns all validation and state updates.
 */
@Composable
internal fun EditState(
    state: ScheduleEditState,
    onCloseInfoPlateClicked: () -> Unit,
    onTitleChanged: (String) -> Unit,
    onChooseClinicClicked: () -> Unit,
    onDeleteClinicClicked: () -> Unit,
    onChooseDoctorClicked: () -> Unit,
    onDeleteDoctorClicked: () -> Unit,
    onChooseStartDateClicked: () -> Unit,
    onChooseStartTimeClicked: () -> Unit,
    onChooseEndDateClicked: () -> Unit,
    onChooseEndTimeClicked: () -> Unit,
    onAddRepeatClicked: () -> Unit,
    onDeleteRepeatClicked: () -> Unit,
    onDescriptionStateChanged: (String) -> Unit,
    onChooseLocationClicked: () -> Unit,
    onLocationStateChanged: (String, Double?, Double?) -> Unit,
    onCabinetChanged: (String) -> Unit,
    onAddNewFileClicked: () -> Unit,
    onFileClicked: (Attachment) -> Unit,
    onDeleteClicked: () -> Unit,
    onFileRemoved: (DocumentsState.Document) -> Unit,
    onImageRemoved: (ImagesState.Image) -> Unit,
    onAddNotificationRepeatClicked: () -> Unit,
    onNotificationDateClicked: (NotificationsState.Visible.NotificationToast) -> Unit,
    onNotificationTimeClicked: (NotificationsState.Visible.NotificationToast) -> Unit,
    onDeleteNotificationClicked: (NotificationsState.Visible.NotificationToast) -> Unit,
) {
    // verticalScroll lets the long form scroll. imePadding adds bottom space matching the
    // on-screen keyboard, so fields near the end can still be scrolled into view while typing.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
            .imePadding()
            .background(UiKit.Colors.backgroundPrimary())
    ) {
        // The plate is shown only for InfoPlateState.Visible. Closing it only calls
        // onCloseInfoPlateClicked, so it stays until the caller supplies a state where it is
        // hidden.
        if (state.infoPlate == InfoPlateState.Visible) {
            Box(modifier = Modifier.padding(top = 16.dp)) {
                // The when over EditMode is used as an expression with no else branch, so every
                // mode must map to a message here or the code will not compile.
                val infoText = when (state.mode) {
                    EditMode.Create -> stringResource(R.string.event_create_information)
                    EditMode.EditFull -> stringResource(R.string.event_edit_full_information)
                    EditMode.EditReminders -> stringResource(R.string.event_edit_reminders_information)
                }
                UiKit.InfoPlate(
                    text = infoText,
                    backgroundColor = UiKit.Colors.surfaceSecondary(),
                    iconTint = UiKit.Colors.iconSecondary(),
                    onClose = onCloseInfoPlateClicked,
                )
            }
        }

        // EditReminders limits the body to reminders, while Create and EditFull share the full
        // form below.
        when (state.mode) {
            EditMode.EditReminders -> {
                NotificationLayout(
                    state = state.notifications,
                    onAddNotificationClicked = onAddNotificationRepeatClicked,
                    onNotificationDateClicked = onNotificationDateClicked,
                    onNotificationTimeClicked = onNotificationTimeClicked,
                    onDeleteNotificationClicked = onDeleteNotificationClicked
                )
            }

            EditMode.Create, EditMode.EditFull -> {
                Text(
                    text = stringResource(R.string.event_title),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    style = UiKit.Typography.sectionTitle(),
                )

                // An Empty title becomes "" so the input starts blank.
                val title = when (val titleState = state.title) {
                    TitleState.Empty -> ""
                    is TitleState.Named -> titleState.name
                }
                // remember has no key, so the field is seeded from the title only on first
                // composition. After that it shows its own remembered text and reports each edit
                // through onTitleChanged; a later title in state does not replace what the field
                // already holds. maxLength caps input at 255 characters.
                val titleFieldState = remember { mutableStateOf(TextFieldValue(text = title)) }
                UiKit.Input(
                    state = titleFieldState,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                    label = stringResource(R.string.name),
                    maxLength = 255,
                    onValueChange = { onTitleChanged(it) },
                )

                // Empty shows a button to pick a clinic. Selected shows the clinic with a trailing
                // delete icon and passes no onClick for the clinic itself, so the delete icon is
                // the only action wired here.
                when (val company = state.clinic) {
                    ClinicState.Empty -> {
                        UiKit.Button.SecondaryTextButton(
                            text = stringResource(R.string.select_company),
                            contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                            onClick = { onChooseClinicClicked() },
                        )
                    }

                    is ClinicState.Selected -> {
                        // align(Alignment.CenterVertically) is the RowScope form, so
                        // trailingContent is laid out in a row and the icon is centred against the
                        // clinic's height. The tap area has its ripple turned off.
                        ClinicWithLogoLayout(
                            clinic = company.clinic,
                            contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                            onClick = null,
                            trailingContent = {
                                Icon(
                                    painter = painterResource(R.drawable.uikit_ic_delete),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .clickableArea(ripple = false, onClick = { onDeleteClinicClicked() }),
                                    tint = UiKit.Colors.iconPrimary(),
                                )
                            },
                        )
                    }
                }

                // Follows the same pattern as the clinic, but both branches use a 16dp top inset,
                // which spaces the doctor entry from the clinic above it.
                when (val doctor = state.doctor) {
                    DoctorState.Empty -> {
                        UiKit.Button.SecondaryTextButton(
                            text = stringResource(R.string.select_doctor),
                            contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                            onClick = { onChooseDoctorClicked() },
                        )
                    }

                    is DoctorState.Selected -> {
                        DoctorWithSpecializationsLayout(
                            doctor = doctor.doctor,
                            contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                            trailingContent = {
                                Icon(
                                    painter = painterResource(R.drawable.uikit_ic_delete),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .clickableArea(ripple = false, onClick = { onDeleteDoctorClicked() }),
                                    tint = UiKit.Colors.iconPrimary(),
                                )
                            },
                            onClick = null,
                        )
                    }
                }

                // Each section receives only its own slice of the state plus the callbacks it
                // fires.
                DateLayout(
                    state = state.dates,
                    onChooseStartDateClicked = onChooseStartDateClicked,
                    onChooseStartTimeClicked = onChooseStartTimeClicked,
                    onChooseEndDateClicked = onChooseEndDateClicked,
                    onChooseEndTimeClicked = onChooseEndTimeClicked
                )

                NotificationLayout(
                    state = state.notifications,
                    onAddNotificationClicked = onAddNotificationRepeatClicked,
                    onNotificationDateClicked = onNotificationDateClicked,
                    onNotificationTimeClicked = onNotificationTimeClicked,
                    onDeleteNotificationClicked = onDeleteNotificationClicked
                )

                RepeatLayout(
                    state = state.repeat,
                    onAddRepeatClicked = onAddRepeatClicked,
                    onDeleteRepeatClicked = onDeleteRepeatClicked
                )

                // DetailsLayout takes the whole state because it reads description, location and
                // cabinet from it.
                DetailsLayout(
                    state,
                    onDescriptionStateChanged,
                    onChooseLocationClicked,
                    onLocationStateChanged,
                    onCabinetChanged
                )

                Text(
                    text = stringResource(R.string.documents),
                    modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
                    style = UiKit.Typography.sectionTitle(),
                )
                // The attachment callbacks are passed by position in the order add, image removed,
                // file removed, file clicked.
                AttachmentsLayout(
                    state.files,
                    onAddNewFileClicked,
                    onImageRemoved,
                    onFileRemoved,
                    onFileClicked,
                )

                // The value is copied into a local val so the is check smart-casts it and
                // deleteButton.state can be read. Any other CtaButtonState hides the button
                // entirely.
                val deleteButton = state.deleteButton
                if (deleteButton is CtaButtonState.Enabled) {
                    // The enabled state's inner ButtonState is passed on, so the caller's
                    // ButtonState controls how the destructive button itself appears.
                    UiKit.Button.SecondaryTextButton(
                        text = stringResource(R.string.delete),
                        contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                        state = deleteButton.state,
                        destructive = true,
                        onClick = { onDeleteClicked() },
                    )
                }
            }
        }
    }
}

/**
 * Renders the description, address and room-number inputs. Description and room number are seeded
 * once and then report edits by callback. The address field instead mirrors state.location on
 * every composition, and its trailing icon asks the caller to choose a location.
 */
@Composable
internal fun DetailsLayout(
    state: ScheduleEditState,
    onDescriptionStateChanged: (String) -> Unit,
    onChooseLocationClicked: () -> Unit,
    onLocationStateChanged: (String, Double?, Double?) -> Unit,
    onCabinetChanged: (String) -> Unit
) {
    // Empty maps to "" so the field starts blank.
    val description = when (val descriptionState = state.description) {
        DescriptionState.Empty -> ""
        is DescriptionState.Filled -> descriptionState.text
    }
    // The state is keyed to nothing, so only the description from the first composition is used.
    // maxLength caps the input at 500 characters, and minLines keeps at least two lines visible.
    val descriptionFieldState = remember { mutableStateOf(TextFieldValue(text = description)) }
    UiKit.Input(
        state = descriptionFieldState,
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
        label = stringResource(R.string.description),
        maxLength = 500,
        minLines = 2,
        onValueChange = { onDescriptionStateChanged(it) },
    )

    // The remembered value is only a holder and is overwritten just below on every composition.
    // Typed text therefore persists only after the caller reflects it back into state.location.
    val locationFieldState = remember { mutableStateOf(TextFieldValue()) }
    // A Found place whose address is null yields "", so the field shows empty rather than failing.
    val address = when (val location = state.location) {
        LocationState.Empty -> ""
        is LocationState.Selected.Manual -> location.address
        is LocationState.Selected.Found -> location.place.address?.text ?: ""
    }
    // Keeps the field in sync with the chosen location, cursor at the end
    locationFieldState.value = TextFieldValue(text = address).copy(selection = TextRange(address.length))

    // The input and the location button are both enabled for Empty and Manual. For Found they
    // follow the place's ButtonState, so any state other than Enabled locks both the text and the
    // icon.
    val isLocationEnabled = when (val location = state.location) {
        LocationState.Empty -> true
        is LocationState.Selected.Manual -> true
        is LocationState.Selected.Found -> location.state is ButtonState.Enabled
    }
    // Manual edits report the typed text with both coordinates as null.
    UiKit.Input(
        state = locationFieldState,
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
        label = stringResource(R.string.address),
        singleLine = true,
        trailingIcon = {
            IconButton(
                onClick = onChooseLocationClicked,
                enabled = isLocationEnabled
            ) {
                Box {
                    // The tint follows isLocationEnabled: accent when the button is usable and the
                    // secondary icon colour when it is not, matching the IconButton's enabled
                    // flag.
                    Icon(
                        painter = painterResource(LocationR.drawable.ic_current_location),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = if (isLocationEnabled) UiKit.Colors.accent() else UiKit.Colors.iconSecondary(),
                    )
                }
            }
        },
        onValueChange = { onLocationStateChanged(it, null, null) },
        enabled = isLocationEnabled,
    )

    // Uses the same mapping as the description, with Empty becoming "".
    val cabinet = when (val cabinetState = state.cabinet) {
        CabinetState.Empty -> ""
        is CabinetState.Filled -> cabinetState.text
    }
    // The field is seeded once and capped at 255 characters, like the title.
    val cabinetFieldState = remember { mutableStateOf(TextFieldValue(text = cabinet)) }
    UiKit.Input(
        state = cabinetFieldState,
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
        label = stringResource(R.string.room_number),
        maxLength = 255,
        onValueChange = { onCabinetChanged(it) },
    )
}

/**
 * Draws the reminders heading and then, depending on the state, either an add button or one row
 * per reminder. Visible lists the rows in order and adds a trailing add button only when
 * addNotificationBtnState is Visible. Any other state renders the heading alone.
 */
@Composable
internal fun NotificationLayout(
    state: NotificationsState,
    onAddNotificationClicked: () -> Unit,
    onNotificationDateClicked: (NotificationsState.Visible.NotificationToast) -> Unit,
    onNotificationTimeClicked: (NotificationsState.Visible.NotificationToast) -> Unit,
    onDeleteNotificationClicked: (NotificationsState.Visible.NotificationToast) -> Unit
) {
    Text(
        text = stringResource(R.string.reminders),
        modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
        style = UiKit.Typography.sectionTitle(),
    )

    when (state) {
        is NotificationsState.Empty -> {
            // With no reminders, the add button is the only control.
            UiKit.Button.SecondaryTextButton(
                text = stringResource(R.string.add_reminder),
                contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp),
                onClick = onAddNotificationClicked
            )
        }

        is NotificationsState.Visible -> {
            // Each row's lambdas capture that row's NotificationToast, so the caller learns which
            // reminder was tapped or deleted.
            for (notificationVisualState in state.notifications) {
                // Weights 0.6, 0.3 and 0.1 split the width left after two 16dp gaps. On a 360dp
                // screen the row content is 328dp, which leaves 296dp, so the date gets about
                // 177.6dp, the time 88.8dp and delete 29.6dp.
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The row supplies the 16dp side insets, so the buttons get empty
                    // contentPadding. DateLayout does the opposite.
                    UiKit.Button.FieldButton(
                        content = ButtonContent.Label.Text(
                            text = notificationVisualState.date,
                            padding = PaddingValues(horizontal = 8.dp)
                        ),
                        modifier = Modifier.weight(0.6f),
                        contentPadding = PaddingValues(),
                        onClick = { onNotificationDateClicked(notificationVisualState) }
                    )
                    UiKit.Button.FieldButton(
                        content = ButtonContent.Label.Text(
                            text = notificationVisualState.time,
                            padding = PaddingValues(horizontal = 8.dp)
                        ),
                        modifier = Modifier.weight(0.3f),
                        contentPadding = PaddingValues(),
                        onClick = { onNotificationTimeClicked(notificationVisualState) }
                    )
                    IconButton(
                        onClick = { onDeleteNotificationClicked(notificationVisualState) },
                        modifier = Modifier.weight(0.1f)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.uikit_ic_delete),
                            contentDescription = null,
                        )
                    }
                }
            }

            // The second add button depends on the state, so the caller decides when no more
            // reminders can be added by not making it Visible.
            if (state.addNotificationBtnState == NotificationsState.Visible.AddButtonState.Visible) {
                UiKit.Button.SecondaryTextButton(
                    text = stringResource(R.string.add_reminder),
                    contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp),
                    onClick = onAddNotificationClicked
                )
            }
        }

        else -> {}
    }
}

/**
 * Shows the repeat heading, the current interval and a fixed explanatory caption. Empty offers an
 * add button, and Day, Month, Week and Year each go to RepeatView with their own plural label. Any
 * other value shows only the heading and the caption.
 */
@Composable
internal fun RepeatLayout(
    state: RepeatInterval,
    onAddRepeatClicked: () -> Unit,
    onDeleteRepeatClicked: () -> Unit
) {
    Text(
        text = stringResource(R.string.event_repeats_title),
        modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
        style = UiKit.Typography.sectionTitle(),
    )

    when {
        state == RepeatInterval.Empty -> {
            // The single button is wrapped in a Row so it gets the same 16dp insets and vertical
            // centring as RepeatView's row.
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                UiKit.Button.SecondaryTextButton(
                    text = stringResource(R.string.add_repeat),
                    contentPadding = PaddingValues(),
                    onClick = { onAddRepeatClicked() }
                )
            }
        }

        // Tapping the label reuses onAddRepeatClicked, so editing an existing interval goes
        // through the same callback as adding one.
        state is RepeatInterval.Repeat.Day -> {
            RepeatView(
                state = state,
                labelRes = R.plurals.label_notification_period_day,
                onRepeatClicked = onAddRepeatClicked,
                onDeleteClicked = onDeleteRepeatClicked
            )
        }

        state is RepeatInterval.Repeat.Month -> {
            RepeatView(
                state = state,
                labelRes = R.plurals.label_notification_period_month,
                onRepeatClicked = onAddRepeatClicked,
                onDeleteClicked = onDeleteRepeatClicked
            )
        }

        state is RepeatInterval.Repeat.Week -> {
            RepeatView(
                state = state,
                labelRes = R.plurals.label_notification_period_week,
                onRepeatClicked = onAddRepeatClicked,
                onDeleteClicked = onDeleteRepeatClicked
            )
        }

        state is RepeatInterval.Repeat.Year -> {
            RepeatView(
                state = state,
                labelRes = R.plurals.label_notification_period_year,
                onRepeatClicked = onAddRepeatClicked,
                onDeleteClicked = onDeleteRepeatClicked
            )
        }

        else -> {}
    }

    // The caption is drawn for every interval, including the else case.
    Text(
        text = stringResource(R.string.event_repeats_information),
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        style = UiKit.Typography.caption(color = UiKit.Colors.textSecondary()),
    )
}

/**
 * Shows one chosen interval as a tappable label with a delete icon beside it, splitting the row
 * 0.9 to 0.1 by weight.
 */
@Composable
internal fun RepeatView(
    state: RepeatInterval.Repeat,
    labelRes: Int,
    onRepeatClicked: () -> Unit,
    onDeleteClicked: () -> Unit
) {
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // repeatCount is passed twice: once to pick the plural form and once as the format
        // argument. For example, a Week interval with repeatCount 2 uses the locale's form for 2
        // and inserts 2 into the label.
        UiKit.Button.SecondaryTextButton(
            text = pluralStringResource(labelRes, state.repeatCount, state.repeatCount),
            modifier = Modifier.weight(0.9f),
            contentPadding = PaddingValues(start = 0.dp, top = 0.dp, end = 0.dp),
            onClick = { onRepeatClicked() }
        )
        // Delete calls onDeleteClicked directly, and the row keeps showing until the caller
        // supplies a different interval.
        IconButton(
            onClick = onDeleteClicked,
            modifier = Modifier.weight(0.1f)
        ) {
            Icon(
                painter = painterResource(R.drawable.uikit_ic_delete),
                contentDescription = null,
            )
        }
    }
}

/**
 * Shows start and end headings, each followed by a date button and a time button that call the
 * matching chooser callback. The texts come preformatted from state.startDateTime and
 * state.endDateTime, and nothing here checks that the end follows the start.
 */
@Composable
internal fun DateLayout(
    state: EventDateState,
    onChooseStartDateClicked: () -> Unit,
    onChooseStartTimeClicked: () -> Unit,
    onChooseEndDateClicked: () -> Unit,
    onChooseEndTimeClicked: () -> Unit
) {
    Text(
        text = stringResource(R.string.start),
        modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
        style = UiKit.Typography.sectionTitle(),
    )

    // The row has no side padding of its own. Instead it gives start 16dp to the date button's
    // contentPadding and end 16dp to the time button's. Weights 0.6 and 0.4 split the width after
    // one 16dp gap: on a 360dp row, 344dp remains, giving 206.4dp and 137.6dp.
    Row(
        modifier = Modifier.padding(top = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        UiKit.Button.FieldButton(
            content = ButtonContent.Label.Text(
                text = state.startDateTime.date,
                padding = PaddingValues(horizontal = 8.dp)
            ),
            modifier = Modifier.weight(0.6f),
            contentPadding = PaddingValues(start = 16.dp),
            onClick = onChooseStartDateClicked
        )
        UiKit.Button.FieldButton(
            content = ButtonContent.Label.Text(
                text = state.startDateTime.time,
                padding = PaddingValues(horizontal = 8.dp)
            ),
            modifier = Modifier.weight(0.4f),
            contentPadding = PaddingValues(end = 16.dp),
            onClick = onChooseStartTimeClicked
        )
    }

    Text(
        text = stringResource(R.string.end),
        modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
        style = UiKit.Typography.sectionTitle(),
    )

    // Uses the same layout as the start row, wired to the end callbacks.
    Row(
        modifier = Modifier.padding(top = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        UiKit.Button.FieldButton(
            content = ButtonContent.Label.Text(
                text = state.endDateTime.date,
                padding = PaddingValues(horizontal = 8.dp)
            ),
            modifier = Modifier.weight(0.6f),
            contentPadding = PaddingValues(start = 16.dp),
            onClick = onChooseEndDateClicked
        )
        UiKit.Button.FieldButton(
            content = ButtonContent.Label.Text(
                text = state.endDateTime.time,
                padding = PaddingValues(horizontal = 8.dp)
            ),
            modifier = Modifier.weight(0.4f),
            contentPadding = PaddingValues(end = 16.dp),
            onClick = onChooseEndTimeClicked
        )
    }
}
