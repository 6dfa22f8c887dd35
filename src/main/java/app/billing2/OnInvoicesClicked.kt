/*
 * Field-less Event object, allowed outside the sealed interface because it shares its package.
 */
package app.billing2

data object OnInvoicesClicked : BillingSummaryViewModel.Event
