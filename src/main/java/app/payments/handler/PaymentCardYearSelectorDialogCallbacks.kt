/*
 * Receives the calendar year picked in PaymentCardYearSelectorDialog, not a list index.
 */
package app.payments.handler

interface PaymentCardYearSelectorDialogCallbacks {
	fun onYearSelected(year: Int)
}
