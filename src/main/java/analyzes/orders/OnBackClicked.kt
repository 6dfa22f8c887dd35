package analyzes.orders

/**
 * Payload-free singleton event for the order details base store.
 */
object OnBackClicked : OrderDetailsBaseViewModel.Event
