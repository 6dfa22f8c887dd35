/*
 * Write side of the order update stream, used to publish changed orders.
 */
package analyzes.orders

import app.order.model.AnalyzesOrder

interface AnalyzesOrderEmitter {

  fun emitOrder(analyzesOrder: AnalyzesOrder)
}
