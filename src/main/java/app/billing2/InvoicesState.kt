package app.billing2

import app.ui.state.Amount
import java.time.ZonedDateTime

/**
 * Only Loaded carries data; Initial, Loading, Error and Empty are singletons, so they compare by
 * identity.
 */
internal sealed class InvoicesState {
	object Initial : InvoicesState()

	object Loading : InvoicesState()

	object Error : InvoicesState()

	object Empty : InvoicesState()

	data class Loaded(
		val updatedOn: ZonedDateTime,
		val isInvoicesBadgeShown: Boolean,
		val canSeeAllUsers: Boolean,
		val isRefundAllowed: Boolean,
		val totalDeptCurrency: Amount.CurrencyAmount,
		val totalDeptUnit: Amount.UnitAmount,
		val canSeeUsersByDebt: Boolean,
		val prepaidInCurrency: Amount.CurrencyAmount,
		val prepaidInUnit: Amount.UnitAmount,
		val depositTotal: Amount.UnitAmount,
		val canSeeUsersByDeposit: Boolean,
		val depositAvailable: Amount.UnitAmount,
		val isBlockingLoading: Boolean,
	) : InvoicesState()
}
