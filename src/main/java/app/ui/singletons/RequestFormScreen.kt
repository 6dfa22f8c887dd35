/*
 * Renders a booking request form from a BookingState.RequestFormState and picks its layout from
 * the RequestForm variant. A shared header shows a message for that variant, an optional
 * clinic-selection title and the clinic row. CallbackRequest then adds a time-zone block, date and
 * start/end time buttons and a comment field, while CallOrChat shows an illustration with optional
 * call and chat buttons. Taps are reported through the callback parameters, and the shown code
 * never writes to the state. The only value the screen keeps itself is the comment text.
 */
package app.ui.singletons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.booking.BookingState
import app.booking.BookingState.RequestFormState.RequestForm
import app.clinic.ui2.ClinicWithLogoWithoutBackgroundLayout
import app.clinic.ui2.Size
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import ui.kit.input.AppTheme
import ui.kit.input.UiKitInput
import ui.kit.input.body
import ui.kit.input.caption
import ui.kit.input.strokeGray
import ui.kit.input.textGrey
import ui.kit.input.title2
import compose.ext.rippleClickable
import ui.uikit.SecondaryButton
import uikit.R

/**
 * Each on*Clicked lambda is wired to exactly one control. The two variant branches use different
 * subsets of them, so some callbacks are never reachable for a given form.
 */
@Composable
fun requestForm(
    state: BookingState.RequestFormState,
    currentTime: ZonedDateTime,
    onCloseInfoDialogClicked: () -> Unit,
    onTimeZoneClicked: () -> Unit,
    onClinicClicked: () -> Unit,
    onDateClicked: () -> Unit,
    onStartTimeClicked: () -> Unit,
    onEndTimeClicked: () -> Unit,
    onCallClicked: () -> Unit,
    onChatClicked: () -> Unit
) {
    Column {
        val requestForm = state.requestFormState
        // This `when` is an expression with no else branch, so these two cases must cover every
        // RequestForm subtype. A new subtype needs a branch here and in the body switch below.
        val title = when (requestForm) {
            is RequestForm.CallbackRequest -> R.string.no_appointment_tickets_request
            is RequestForm.CallOrChat -> R.string.no_appointment_tickets_callback
        }
        // Top padding is 16dp only when a dates bar is present; otherwise the message sits flush
        // with the top of the column.
        Text(
            text = stringResource(title),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = if (state.datesBarState != null) 16.dp else 0.dp),
            style = AppTheme.Typography.body(AppTheme.Colors.textGrey())
        )
        if (state.canChangeClinic) {
            Text(
                text = stringResource(R.string.select_company),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                style = AppTheme.Typography.title2()
            )
        }
        // Read once here but only used by the CallbackRequest branch.
        val timeZoneBlock = state.timeZoneBlock
        val clinic = state.clinic
        // The clinic row is only clickable when the clinic may be changed
        Row(
            modifier = Modifier
                .padding(8.dp)
                .clip(RoundedCornerShape(12.dp))
                .rippleClickable(isEnabled = state.canChangeClinic, onClick = onClinicClicked)
                .padding(top = if (state.canChangeClinic) 0.dp else 16.dp)
                .padding(8.dp)
        ) {
            // The trailing arrow is shown only when the clinic can be changed, matching the row's
            // clickable state.
            ClinicWithLogoWithoutBackgroundLayout(
                clinicWithLogo = clinic,
                blockSize = Size.Medium,
                content = {
                    if (state.canChangeClinic) {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.uikit_ic_arrow_right),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = AppTheme.Colors.strokeGray()
                        )
                    }
                }
            )
        }
        // The header above is common to both variants; only the body from here on differs.
        when (requestForm) {
            is RequestForm.CallbackRequest -> {
                Text(
                    text = stringResource(R.string.choose_datetime),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp),
                    style = AppTheme.Typography.title2()
                )
                // Receives currentTime and the info-dialog and time-zone callbacks unchanged.
                TimeZoneBlock(
                    timeZoneBlock,
                    currentTime,
                    onCloseInfoDialogClicked,
                    onTimeZoneClicked
                )
                // With no preferred date the date button is omitted entirely, and the time buttons
                // move up.
                val date = requestForm.preferredDate
                if (date != null) {
                    // Keyed on the date, so the text is re-formatted only when the date changes.
                    // Month names follow the default locale, so March 5 renders as "5 March" in
                    // English.
                    val dateText = remember(date) {
                        date.format(DateTimeFormatter.ofPattern("d MMMM"))
                    }
                    AppTheme.Buttons.SecondaryButton(
                        text = dateText,
                        padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
                        onClick = onDateClicked
                    )
                }
                Row {
                    // "HH:mm" gives a zero-padded 24-hour time: 9:05 becomes "09:05" and 21:30
                    // stays "21:30".
                    val startTime = remember(requestForm.preferredStartTime) {
                        requestForm.preferredStartTime.format(DateTimeFormatter.ofPattern("HH:mm"))
                    }
                    AppTheme.Buttons.SecondaryButton(
                        text = startTime,
                        modifier = Modifier.weight(1f),
                        onClick = onStartTimeClicked
                    )
                    // Both time buttons have weight 1f, so they split the remaining width equally
                    // and the dash keeps its natural width between them.
                    Text(
                        text = "—",
                        modifier = Modifier.align(Alignment.CenterVertically),
                        style = AppTheme.Typography.caption(AppTheme.Colors.textGrey())
                    )
                    val endTime = remember(requestForm.preferredEndTime) {
                        requestForm.preferredEndTime.format(DateTimeFormatter.ofPattern("HH:mm"))
                    }
                    AppTheme.Buttons.SecondaryButton(
                        text = endTime,
                        modifier = Modifier.weight(1f),
                        onClick = onEndTimeClicked
                    )
                }
                Text(
                    text = stringResource(R.string.comment),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 32.dp),
                    style = AppTheme.Typography.title2()
                )
                // The comment starts empty and lives only in this composable's remembered state.
                // It survives recomposition but is reset when this branch leaves the composition,
                // and no callback here receives it.
                val comment = remember { mutableStateOf(TextFieldValue("")) }
                AppTheme.UiKitInput(
                    textState = comment,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                    label = stringResource(R.string.appointment_request_comment),
                    minLines = 3
                )
            }
            is RequestForm.CallOrChat -> {
                // Centred with a larger bottom gap, so it separates the header from the contact
                // buttons.
                Image(
                    painter = painterResource(R.drawable.uikit_illustration_no_events_today),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 32.dp)
                        .align(Alignment.CenterHorizontally)
                )
                // The button's label is the phone string itself, so no extra caption is added.
                val phone = requestForm.phone
                if (phone != null) {
                    AppTheme.Buttons.SecondaryButton(
                        text = phone,
                        onClick = onCallClicked
                    )
                    // The spacer is inside the same condition, so no empty 16dp gap is left when
                    // the button is hidden.
                    Spacer(Modifier.height(16.dp))
                }
                // When there is no phone and chat is disabled, only the illustration appears below
                // the header.
                if (requestForm.canChat) {
                    AppTheme.Buttons.SecondaryButton(
                        text = stringResource(R.string.write_to_chat),
                        onClick = onChatClicked
                    )
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }
}
