/*
 * Event object with no arguments; it equals only itself, as there is one instance.
 */
package app.billing2

data object OnSeePatientsByDebtClicked : BillingSummaryViewModel.Event
