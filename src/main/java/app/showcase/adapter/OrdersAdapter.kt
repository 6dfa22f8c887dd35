/*
 * Builds rows for a paged order list with three kinds of items: real orders, shimmer placeholders
 * and a loading-error row. onCreateViewHolder derives each kind's view type by reflection, from
 * its position among the sealed subclasses of its parent, and inflates the matching layout. Order
 * rows receive the click callback and the time zone and locale providers, while the error row
 * receives the retry callback. onBindViewHolder binds only order rows; the other two holders take
 * no per-item data.
 */
package app.showcase.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analyzes.orders.OrderListItem
import app.binding.ItemOrderBinding
import app.binding.ItemOrderShimmerBinding
import app.navigation8.SharedElement
import app.order.model.AnalyzesOrder
import app.ui.util2.TimeZoneProvider
import app.ui.common.BaseListAdapter
import app.locale.LocaleProvider
import kotlin.reflect.full.superclasses
import uikit.databinding.ItemPageErrorBinding
import paging.RetryViewHolder

class OrdersAdapter(
    private val orderClicked: (AnalyzesOrder, SharedElement) -> Unit,
    private val onPageLoadRetryClicked: () -> Unit,
    private val tzProvider: TimeZoneProvider,
    private val localeProvider: LocaleProvider,
) : BaseListAdapter<OrderListItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type is the index of the item class among the subclasses of its sealed parent
        val orderItemType = OrderListItem.OrderItem::class.superclasses.firstOrNull {
            it.isSealed
        }?.sealedSubclasses?.indexOf(OrderListItem.OrderItem::class)
            ?: error(
                "Class ${OrderListItem.OrderItem::class} is not a sealed sub class, " +
                    "but has following superclasses: ${OrderListItem.OrderItem::class.superclasses}"
            )

        val placeholderItemType = OrderListItem.PlaceholderItem::class.superclasses.firstOrNull {
            it.isSealed
        }?.sealedSubclasses?.indexOf(OrderListItem.PlaceholderItem::class)
            ?: error(
                "Class ${OrderListItem.PlaceholderItem::class} is not a sealed sub class, " +
                    "but has following superclasses: ${OrderListItem.PlaceholderItem::class.superclasses}"
            )

        val loadingItemType = OrderListItem.LoadingItem::class.superclasses.firstOrNull {
            it.isSealed
        }?.sealedSubclasses?.indexOf(OrderListItem.LoadingItem::class)
            ?: error(
                "Class ${OrderListItem.LoadingItem::class} is not a sealed sub class, " +
                    "but has following superclasses: ${OrderListItem.LoadingItem::class.superclasses}"
            )

        return when (viewType) {
            orderItemType -> {
                val binding = ItemOrderBinding.inflate(inflater, parent, false)
                OrderViewHolder(orderClicked, tzProvider, localeProvider, binding)
            }

            placeholderItemType -> {
                val binding = ItemOrderShimmerBinding.inflate(inflater, parent, false)
                PlaceholderViewHolder(binding)
            }

            // A LoadingItem is drawn with the page-error layout, and tapping retry there calls
            // onPageLoadRetryClicked.
            loadingItemType -> {
                val binding = ItemPageErrorBinding.inflate(inflater, parent, false)
                RetryViewHolder(binding, onPageLoadRetryClicked)
            }

            else -> error("Unexpected viewType: $viewType, available: $orderItemType, $placeholderItemType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: OrderListItem) {
        // Only OrderItem is bound, and the cast holds only if its holder came from the
        // orderItemType branch; placeholder and loading items fall through to the empty branch.
        when (item) {
            is OrderListItem.OrderItem -> {
                (holder as OrderViewHolder).bindOrder(item)
            }
            else -> { }
        }
    }
}
