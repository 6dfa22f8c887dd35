/*
 * Event that navigates back from the details screen and leaves the state unchanged.
 */
package app.sellador.details

data object OnBackClicked : DetailsStore.Event
