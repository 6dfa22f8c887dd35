/*
 * Row types for the orders list: real orders keyed by order id, plus singleton placeholder and
 * loading rows whose ids are their class names.
 */
package analyzes.orders

import me.ondoc.patient.core.ui.vm.ListItem
import app.order.model.AnalyzesOrder

sealed class OrderListItem : ListItem() {

  data class OrderItem(val item: AnalyzesOrder) : OrderListItem() {
    override val id: String
      get() = item.id.toString()
  }

  object PlaceholderItem : OrderListItem() {
    override val id: String
      get() = PlaceholderItem::class.java.name
  }

  object LoadingItem : OrderListItem() {
    override val id: String
      get() = LoadingItem::class.java.name
  }
}
