/*
 * One shared Event instance with no fields, sent as-is to the view model.
 */
package app.billing2

data object OnDepositReplenishmentClicked : BillingSummaryViewModel.Event
