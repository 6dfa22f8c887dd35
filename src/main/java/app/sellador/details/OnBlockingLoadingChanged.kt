/*
 * Event carrying the new blocking-loading flag, which is ignored while in Error.
 */
package app.sellador.details

data class OnBlockingLoadingChanged(val isBlockingLoading: Boolean) : DetailsStore.Event
