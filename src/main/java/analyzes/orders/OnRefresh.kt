package analyzes.orders

/**
 * Single-instance event without fields for OrderDetailsBaseViewModel's store.
 */
object OnRefresh : OrderDetailsBaseViewModel.Event
