/*
 * Opens the time picker at the right start time. The time goes out in a TimeSelected effect, and
 * the state is returned unchanged.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Effect.TimeSelected
import app.booking.state2.MedicalReferralEditViewModel.Event
import app.format.DateFormatters.timeFormatter
import app.ui.util2.TimeZoneProvider
import java.time.LocalTime
import logging.logUnexpectedState

internal fun MedicalReferralEditViewModelImpl.reduceTimeInput(
    state: EditState,
    event: Event,
    tzProvider: TimeZoneProvider
) = when (state) {

    is EditState.Shown -> {
        // A stored time is parsed with the timeFormatter and zone that reduceFormattedDate used to
        // write it. Text in any other pattern makes LocalTime.parse throw.
        when (val selected = state.expiredTimeState) {
            is TimeExpiry.Time -> sendEffect(
                TimeSelected(
                    LocalTime.parse(
                        selected.time,
                        timeFormatter(tzProvider.getZoneId())
                    )
                )
            )

            // With no expiry time, the picker starts at the current time in the provider's
            // zone.
            TimeExpiry.UnLimit -> sendEffect(TimeSelected(LocalTime.now(tzProvider.getZoneId())))
        }

        // The picked time is written later by reduceFormattedDate, not here.
        state
    }

    EditState.Error,
    EditState.Loading -> logUnexpectedState(state, event)
}
