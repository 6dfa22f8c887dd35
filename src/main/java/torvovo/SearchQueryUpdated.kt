/*
 * Event for the TorvoVo view model carrying the updated search query text.
 */
package torvovo

data class SearchQueryUpdated(val query: String) : TorvoVoViewModel.TorvoVoEvent
