/*
 * Event that starts fetching the Esia auth link for the stored document id.
 */
package features.talnoren

internal data object OnCheckClicked : TalnoRenViewModel.TalnoRenEvent
