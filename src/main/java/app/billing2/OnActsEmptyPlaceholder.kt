package app.billing2

/**
 * Event of the acts tile's empty placeholder; the view model keeps its state on it.
 */
data object OnActsEmptyPlaceholder : BillingSummaryViewModel.Event
