/*
 * Models the invoices screen as one of five states: four singletons without data for initial,
 * loading, error and empty, and Loaded, which carries the figures.
 */
package app.billing2

import app.ui.state.Amount
import java.time.ZonedDateTime

sealed class InvoicesState {
	object Initial : InvoicesState()

	object Loading : InvoicesState()

	object Error : InvoicesState()

	object Empty : InvoicesState()

	/**
	 * Holds deposit and debt totals, feature flags and the last update time; isRefreshing marks a
	 * reload under way without leaving this state.
	 */
	data class Loaded(
		val lastUpdateDate: ZonedDateTime,
		val isInvoicePossible: Boolean,
		val isPatientsByClinicPossible: Boolean,
		val isRefundAllowed: Boolean,
		val isDebtByDoctorPossible: Boolean,
		val depositTotal: Amount.CurrencyAmount,
		val depositTotalAvailable: Amount.UnitAmount,
		val totalDebt: Amount.CurrencyAmount,
		val totalDebtPrepaid: Amount.UnitAmount,
		val totalDebtUnpaid: Amount.UnitAmount,
		val isDebtByProgramPossible: Boolean,
		val totalDebtCompleted: Amount.UnitAmount,
		val isRefreshing: Boolean,
	) : InvoicesState()
}
