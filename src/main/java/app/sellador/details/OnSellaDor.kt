/*
 * Event that forwards to the default documents success destination and leaves the state unchanged.
 */
package app.sellador.details

data object OnSellaDor : DetailsStore.Event
