/*
 * Fills one order row from an OrderListItem.OrderItem. The row shows the number of analyses as a
 * plural string, a home or clinic place with subway names, the creation date and order number, and
 * a status badge. The date is formatted in the current time zone and locale. A click forwards the
 * order model with the shared element from the transition listener. Each view set in one branch is
 * also set in the others, because recycled rows would otherwise keep the previous order's values.
 */
package app.showcase.adapter

import android.annotation.SuppressLint
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import analyzes.di.Drawables
import analyzes.orders.OrderListItem
import app.analyzes.OrderStatus
import app.binding.ItemOrderBinding
import app.navigation8.SharedElement
import app.order.model.AnalyzesOrder
import app.ui.util2.DateFormatter
import app.ui.util2.TimeZoneProvider
import app.ui.util2.resources
import appointment.status.statusBackground
import app.locale.LocaleProvider
import common.Plurals
import common.Strings
import screen.navigation.setItemTransitionClickListener

@SuppressLint("SetTextI18n")
class OrderViewHolder(
    private val orderClicked: (AnalyzesOrder, SharedElement) -> Unit,
    private val tzProvider: TimeZoneProvider,
    private val localeProvider: LocaleProvider,
    private val binding: ItemOrderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindOrder(order: OrderListItem.OrderItem) {
        val resources = binding.root.resources

        // The count is passed twice to getQuantityString: once to pick the plural form and once as
        // the format argument.
        val numberOfDocuments = order.item.analyzes.size
        val numberOfResearches = resources.getQuantityString(
            Plurals.analyzes_showcase_research_number,
            numberOfDocuments,
            numberOfDocuments
        )

        binding.root.setItemTransitionClickListener(this, order) { sharedElement ->
            orderClicked(order.item, sharedElement)
        }

        val orderModel = order.item
        if (orderModel.isOrderUpdated) {
            binding.layoutOrderInfo.background = AppCompatResources.getDrawable(
                binding.root.context,
                Drawables.bg_order_updated
            )
        } else {
            // Clearing the background removes an updated highlight left over from a recycled row.
            binding.layoutOrderInfo.background = null
        }

        binding.tvOrderCount.text = numberOfResearches

        val draneLio = orderModel.draneLio
        val clinicVisit = orderModel.clinicVisit

        // A home visit takes priority: when draneLio is set, clinicVisit is ignored even if it is
        // present.
        if (draneLio != null) {
            binding.tvOrderAddress.text = binding.resources.getString(Strings.analyzes_showcase_order_home)
            binding.tvOrderComment.isVisible = false
            binding.ivOrderWhereToTake.setImageResource(Drawables.order_at_home)
        } else {
            if (clinicVisit != null) {
                binding.tvOrderAddress.text = clinicVisit.clinic.address
                binding.tvOrderComment.apply {
                    text = if (clinicVisit.clinic.subways.isNotEmpty()) {
                        // Subway names are joined with a bare comma, so stations A and B show as
                        // "A,B".
                        clinicVisit.clinic.subways.joinToString(separator = ",") { it.name }
                    } else {
                        ""
                    }
                    isVisible = clinicVisit.clinic.subways.isNotEmpty()
                }
            } else {
                binding.tvOrderAddress.text = ""
                binding.tvOrderComment.isVisible = false
            }
            // The clinic icon is used whenever draneLio is null, including when there is no clinic
            // visit and the address is blank.
            binding.ivOrderWhereToTake.setImageResource(Drawables.order_at_clinic)
        }

        val orderDateText = binding.resources.getString(
            Strings.analyzes_showcase_order_from,
            DateFormatter.formatDateTime(
                orderModel.createdAt,
                tzProvider.getCurrentTimeZone().toTimeZone(),
                localeProvider.locale
            )
        )

        val orderNumberStr = orderModel.orderNumber
            ?.let { "# $it" } ?: ""

        // With order number 42 this yields the date text, two spaces and "# 42"; without a number,
        // the two spaces stay at the end.
        binding.tvOrderDate.text = "$orderDateText  $orderNumberStr"

        val statusPair = order.item.status.statusBackground()
        val bgRes = statusPair.first
        val textRes = statusPair.second
        binding.tvOrderStatus.setBackgroundResource(bgRes)
        binding.tvOrderStatus.setText(textRes)
        // The background and text are still set for confirmed orders; only the badge's visibility
        // changes.
        binding.tvOrderStatus.isVisible = order.item.status != OrderStatus.CONFIRMED
    }
}
