/*
 * Event with no data, handled by the store's reduceOnRetryClicked reducer.
 */
package torvovo

data object OnRetryClicked : TorvoVoViewModel.TorvoVoEvent
