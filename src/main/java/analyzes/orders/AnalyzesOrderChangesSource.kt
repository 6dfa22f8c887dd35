/*
 * Read-only side of the order update stream that screens collect.
 */
package analyzes.orders

import kotlinx.coroutines.flow.SharedFlow
import app.order.model.AnalyzesOrder

interface AnalyzesOrderChangesSource {

  val ordersFlow: SharedFlow<AnalyzesOrder>
}
