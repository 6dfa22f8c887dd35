/*
 * Stateless singleton Event for the billing summary view model; carries no payload.
 */
package app.billing2

data object OnActsClicked : BillingSummaryViewModel.Event
