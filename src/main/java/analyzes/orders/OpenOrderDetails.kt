package analyzes.orders

import app.navigation8.SharedElementHolder
import app.navigation8.createSharedElementHolder
import app.order.model.AnalyzesOrder

/**
 * Event carrying one order that also acts as a shared element holder through delegation to
 * createSharedElementHolder.
 */
data class OpenOrderDetails(val order: AnalyzesOrder) : OrderDetailsBaseViewModel.Event, SharedElementHolder by createSharedElementHolder()
