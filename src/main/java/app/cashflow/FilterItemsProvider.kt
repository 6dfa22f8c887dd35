/*
 * Supplies a fixed list of five placeholder transaction rows, built once from a factory returning
 * the same shim.
 */
package app.cashflow

import app.cashflow.TransactionState.TransactionShim

object FilterItemsProvider {
    private object FilterItemFactory : () -> TransactionShim {
        override fun invoke(): TransactionShim = TransactionShim
    }

    private val FILTER_ITEMS = generateSequence(FilterItemFactory)
        .take(5)
        .toList()

    fun getFilterItems(): List<TransactionShim> = FILTER_ITEMS
}
