/*
 * Event that starts loading the next doctor page while more pages remain.
 */
package torvovo

data object OnBottomListReached : TorvoVoViewModel.TorvoVoEvent
