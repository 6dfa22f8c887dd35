package app.calendar

import app.referrals.state.DateState
import app.referrals.state.DateState.InTheFuture
import app.referrals.state.DateState.InThePast
import java.time.LocalDate

/** Returns [InThePast] for dates up to and including [yesterday], else [InTheFuture]. */
internal fun statusOf(date: LocalDate, yesterday: LocalDate): DateState = when {
  // A date equal to yesterday counts as past, because isAfter is strict.
  !date.isAfter(yesterday) -> InThePast
  else -> InTheFuture
}
