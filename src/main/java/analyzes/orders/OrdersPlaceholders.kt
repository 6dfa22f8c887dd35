/*
 * Start state of four placeholder rows, also restored when OnDismiss restarts loading.
 */
package analyzes.orders

internal val placeholderState = OrderDetailsBaseViewModel.State.OrdersList(
  orders = listOf(
    OrderListItem.PlaceholderItem,
    OrderListItem.PlaceholderItem,
    OrderListItem.PlaceholderItem,
    OrderListItem.PlaceholderItem
  ),
  loading = false
)
