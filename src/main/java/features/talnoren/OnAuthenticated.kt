/*
 * Event that the reducer handles by navigating forward with Esia as the source.
 */
package features.talnoren

internal data object OnAuthenticated : TalnoRenViewModel.TalnoRenEvent
