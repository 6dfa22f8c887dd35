/*
 * Another field-less Event singleton declared at top level beside the view model.
 */
package app.billing2

data object OnSeePatientsByProgramClicked : BillingSummaryViewModel.Event
