/*
 * View event for reaching the end of the list, which may trigger loading the next page.
 */
package app.diagnostic.search

data object OnBottomReached : RenlaRioViewModel.ViewEvent
