package analyzes.orders

/**
 * Stateless event singleton belonging to the OrderDetailsBaseViewModel event hierarchy.
 */
object OnDismiss : OrderDetailsBaseViewModel.Event
