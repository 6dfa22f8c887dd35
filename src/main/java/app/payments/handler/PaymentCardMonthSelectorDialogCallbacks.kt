/*
 * Receives the month picked in PaymentCardMonthSelectorDialog, numbered from 1.
 */
package app.payments.handler

interface PaymentCardMonthSelectorDialogCallbacks {
	fun onMonthSelected(month: Int)
}
