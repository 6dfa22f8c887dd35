/*
 * Opens the date picker at the right start date. The date is carried in a DateSelected effect, and
 * the state comes back unchanged.
 */
package app.booking.state2

import app.booking.state2.MedicalReferralEditViewModel.Effect.DateSelected
import app.booking.state2.MedicalReferralEditViewModel.Event
import app.format.DateFormatters.dateLongYearFormatter
import app.ui.util2.TimeZoneProvider
import java.time.LocalDate
import logging.logUnexpectedState

internal fun MedicalReferralEditViewModelImpl.reduceDateInput(
    state: EditState,
    event: Event,
    tzProvider: TimeZoneProvider
) = when (state) {

    is EditState.Shown -> {
        // A stored date is parsed with the same long-year formatter and zone that
        // reduceFormattedDay used to write it. If the stored text does not match that pattern,
        // LocalDate.parse throws.
        when (val selected = state.expiredDateState) {
            is DateExpiry.Date -> sendEffect(
                DateSelected(
                    LocalDate.parse(
                        selected.date,
                        dateLongYearFormatter(tzProvider.getZoneId())
                    )
                )
            )

            // With no expiry date, the picker starts at today in the provider's zone.
            DateExpiry.UnLimit -> sendEffect(DateSelected(LocalDate.now(tzProvider.getZoneId())))
        }

        // Nothing is written to the state here; the picked date comes back later through
        // reduceFormattedDay.
        state
    }

    EditState.Error,
    EditState.Loading -> logUnexpectedState(state, event)
}
