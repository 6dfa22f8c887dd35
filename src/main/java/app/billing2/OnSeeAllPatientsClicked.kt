/*
 * Payload-free Event singleton, unlike the data-carrying events nested inside the view model.
 */
package app.billing2

data object OnSeeAllPatientsClicked : BillingSummaryViewModel.Event
