/*
 * Event that the reducer handles by navigating back, leaving state unchanged.
 */
package features.talnoren

internal data object OnBackClicked : TalnoRenViewModel.TalnoRenEvent
