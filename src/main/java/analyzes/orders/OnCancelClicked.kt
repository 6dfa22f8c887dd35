package analyzes.orders

/**
 * Singleton event object with no data, dispatched to OrderDetailsBaseViewModel.
 */
object OnCancelClicked : OrderDetailsBaseViewModel.Event
