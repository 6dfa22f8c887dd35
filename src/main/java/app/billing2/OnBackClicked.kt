/*
 * Payload-free singleton Event; as a data object, its toString gives its name.
 */
package app.billing2

data object OnBackClicked : BillingSummaryViewModel.Event
