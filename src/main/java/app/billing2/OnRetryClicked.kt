/*
 * Singleton Event with no data; every use refers to the same instance.
 */
package app.billing2

data object OnRetryClicked : BillingSummaryViewModel.Event
