/*
 * View event that the view model handles by navigating back, leaving state unchanged.
 */
package app.diagnostic.search

data object OnBackClicked : RenlaRioViewModel.ViewEvent
