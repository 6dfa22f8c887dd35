/*
 * Relays changed orders from emitters to collectors through one shared flow; the unbounded extra
 * buffer lets tryEmit publish without suspending.
 */
package analyzes.orders

import kotlinx.coroutines.flow.MutableSharedFlow
import app.order.model.AnalyzesOrder

internal class AnalyzesOrderChanges : AnalyzesOrderEmitter, AnalyzesOrderChangesSource {

  private val mutableOrdersFlow = MutableSharedFlow<AnalyzesOrder>(extraBufferCapacity = Int.MAX_VALUE)

  override fun emitOrder(analyzesOrder: AnalyzesOrder) {
    ordersFlow.tryEmit(analyzesOrder)
  }

  override val ordersFlow: MutableSharedFlow<AnalyzesOrder>
    get() = mutableOrdersFlow
}
