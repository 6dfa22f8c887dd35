/*
 * Renders the time-selection booking screen as three layered children of one Box: a tickets grid,
 * a top column above it, and a bottom call-to-action panel. The top column and the panel report
 * their measured pixel heights through onSizeChanged into topColumnHeight and bottomInset, and the
 * grid reads both as padding, so it fits between them once they are measured. What is shown
 * depends on the class of state.ticketsBlockState. A tickets list shows the grid, the time zone
 * block and a "next" panel. A request form shows the form in the top column, with a "send" panel
 * only for a callback request. Every user action is forwarded unchanged to the caller's lambdas.
 */
package app.ui.singletons

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.BookingState
import app.booking.SelectTimeState
import app.resources.R
import shimmer.createShimmerTheme
import ui.kit.input.AppTheme
import ui.kit.input.bgShimmer
import ui.kit.input.white
import app.ui.compose2.CtaButtonOnElevatedPanel
import app.ui.compose2.pixelsToDp as pxToDp
import app.ui.state.CtaButtonState
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime

/**
 * topColumnHeight is a MutableIntState supplied by the caller that this function both writes, from
 * the top column's size, and reads, as the grid's top padding; bottomInset plays the same role for
 * the bottom panel but is held locally.
 */
@Composable
fun SelectTime(
    state: SelectTimeState,
    currentTime: ZonedDateTime,
    datesLaneState: LazyListState,
    ticketsGridState: LazyGridState,
    topColumnHeight: MutableIntState,
    onDoctorClicked: () -> Unit,
    onCalendarClicked: () -> Unit,

    onDateSelected: (LocalDate) -> Unit,
    onRetryDatesLoadClicked: () -> Unit,

    onRetryTicketsLoadClicked: () -> Unit,

    onCloseInfoDialogClicked: () -> Unit,
    onTimeZoneClicked: () -> Unit,
    onClinicClicked: () -> Unit,
    onDateClicked: () -> Unit,
    onStartTimeClicked: () -> Unit,
    onEndTimeClicked: () -> Unit,

    onTimeSelected: (LocalTime) -> Unit,

    onContinueClicked: () -> Unit,
    onCallClicked: () -> Unit,
    onChatClicked: () -> Unit,
) {
    // animateContentSize animates changes in this Box's own size, such as when the content
    // switches between the grid and the request form.
    Box(
        Modifier
            .fillMaxWidth()
            .background(AppTheme.Colors.white())
            .animateContentSize()
    ) {
        // Measured height of the bottom CTA panel, so content can stay clear of it
        val bottomInset = remember { mutableIntStateOf(0) }

        // One shimmer with window bounds is created here and passed to both TicketsGrid and
        // DatesBar, so both loading placeholders share the same shimmer state.
        val shimmerState = rememberShimmer(
            ShimmerBounds.Window,
            createShimmerTheme(
                AppTheme.Colors.bgShimmer(),
            )
        )

        // The grid sits below the top column, whose height is reported via onSizeChanged
        Box(
            modifier = Modifier.padding(
                top = topColumnHeight.intValue.pxToDp(),
                bottom = bottomInset.intValue.pxToDp(),
            )
        ) {
            // Keying the Crossfade on the state's class makes it fade only when the state switches
            // between TicketsListState and RequestFormState; updates within the same class
            // recompose in place. For RequestFormState this area stays empty because the form is
            // drawn inside the top column instead.
            updateTransition(state.ticketsBlockState, label = null)
                .Crossfade(contentKey = { it::class }) { ticketsBlockState ->
                    when (ticketsBlockState) {
                        is BookingState.TicketsListState -> {
                            TicketsGrid(
                                lazyGridState = ticketsGridState,
                                shimmer = shimmerState,
                                timeOptions = ticketsBlockState.timeOptions,
                                onTimeSelected = onTimeSelected,
                                onRetryClicked = onRetryTicketsLoadClicked,
                            )
                        }

                        is BookingState.RequestFormState -> {}
                    }
                }
        }

        // Declared after the grid Box, so it is drawn over the grid. Its 10.dp shadow appears only
        // when the grid can scroll backward, meaning grid content has scrolled up beneath it.
        // Every size change writes the new height to topColumnHeight.
        Column(
            Modifier
                .shadow(if (ticketsGridState.canScrollBackward) 10.dp else 0.dp)
                .background(AppTheme.Colors.white())
                .onSizeChanged { topColumnHeight.intValue = it.height }
        ) {
            // Only request-form mode makes this column scroll vertically; in tickets-list mode the
            // column stays fixed and the grid below does the scrolling.
            Column(
                when (state.ticketsBlockState) {
                    is BookingState.RequestFormState -> Modifier.verticalScroll(rememberScrollState())
                    is BookingState.TicketsListState -> Modifier
                }
            ) {
                ServiceBlock(state.serviceBlockState, onDoctorClicked)

                // The dates bar is drawn only when the current tickets block state supplies a
                // non-null datesBarState.
                state.ticketsBlockState.datesBarState
                    ?.let { datesBarState ->
                        DatesBar(
                            datesLaneState = datesLaneState,
                            state = datesBarState,
                            shimmer = shimmerState,
                            onCalendarClicked = onCalendarClicked,
                            onDateSelected = onDateSelected,
                            onRetryClicked = onRetryDatesLoadClicked,
                        )
                    }

                updateTransition(state.ticketsBlockState, label = null)
                    .Crossfade(contentKey = { it::class }) { ticketsBlockState ->
                        when (ticketsBlockState) {
                            is BookingState.TicketsListState -> {
                                TimeZoneBlock(
                                    ticketsBlockState.timeZoneBlock,
                                    currentTime,
                                    onCloseInfoDialogClicked,
                                    onTimeZoneClicked,
                                )
                            }

                            is BookingState.RequestFormState -> {
                                // Bottom padding by bottomInset keeps the end of the scrollable
                                // form clear of the bottom panel; bottomInset holds the last
                                // measured panel height, or 0 if no panel has been measured yet.
                                Box(
                                    modifier = Modifier.padding(
                                        bottom = bottomInset.intValue.pxToDp(),
                                    )
                                ) {
                                    // The form receives the info-dialog, time zone, clinic, date,
                                    // time-range, call and chat callbacks; the continue action
                                    // stays with the bottom panel.
                                    requestForm(
                                        state = ticketsBlockState,
                                        currentTime = currentTime,
                                        onCloseInfoDialogClicked = onCloseInfoDialogClicked,
                                        onTimeZoneClicked = onTimeZoneClicked,
                                        onClinicClicked = onClinicClicked,
                                        onDateClicked = onDateClicked,
                                        onStartTimeClicked = onStartTimeClicked,
                                        onEndTimeClicked = onEndTimeClicked,
                                        onCallClicked = onCallClicked,
                                        onChatClicked = onChatClicked,
                                    )
                                }
                            }
                        }
                    }
            }
        }

        // A local composable lambda so both panel variants share the same click handler,
        // bottom-center alignment and height reporting into bottomInset; textRes is a string
        // resource id resolved through stringResource.
        val ctaButton: @Composable (CtaButtonState, Int) -> Unit = { ctaButtonState, textRes ->
            CtaButtonOnElevatedPanel(
                text = stringResource(textRes),
                ctaButtonState = ctaButtonState,
                onClick = onContinueClicked,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .onSizeChanged { bottomInset.intValue = it.height },
            )
        }

        // Only two cases show a panel: TicketsListState with R.string.next and a CallbackRequest
        // form with R.string.send. CallOrChat shows none, since its actions go through
        // onCallClicked and onChatClicked inside the form.
        when (val ticketsBlockState = state.ticketsBlockState) {
            is BookingState.TicketsListState -> {
                ctaButton(ticketsBlockState.ctaButtonState, R.string.next)
            }

            is BookingState.RequestFormState -> {
                when (val requestForm = ticketsBlockState.requestFormState) {
                    is BookingState.RequestFormState.RequestForm.CallbackRequest -> {
                        ctaButton(requestForm.ctaButtonState, R.string.send)
                    }

                    is BookingState.RequestFormState.RequestForm.CallOrChat -> {}
                }
            }
        }
    }
}
