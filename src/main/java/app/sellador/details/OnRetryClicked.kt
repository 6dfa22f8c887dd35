/*
 * Event that rebuilds the shown state from the destination, replacing any Error.
 */
package app.sellador.details

data object OnRetryClicked : DetailsStore.Event
