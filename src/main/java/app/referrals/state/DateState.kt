/*
 * Selected, past or future state that each MonthDayCell carries for its date.
 */
package app.referrals.state

sealed class DateState {

	data object Selected: DateState()

	data object InThePast: DateState()

	data object InTheFuture: DateState()
}
