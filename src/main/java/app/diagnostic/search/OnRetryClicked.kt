/*
 * View event that retries either the first page or a failed next page.
 */
package app.diagnostic.search

data object OnRetryClicked : RenlaRioViewModel.ViewEvent
