/*
 * Data-object Event without fields, so toString gives just its name.
 */
package app.billing2

data object OnSavedCardsClicked : BillingSummaryViewModel.Event
