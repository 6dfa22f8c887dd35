/*
 * Holds the checkout input and its result; empty() starts with neither.
 */
package app.state2

import app.payment6.PaymentCardInfo
import app.payment6.SheetCardParams

data class CheckoutState(
    val checkoutData: SheetCardParams?,
    val checkoutResult: PaymentCardInfo?,
) {
    fun hasResult() = checkoutResult != null
    /**
     * True only when data is set and the result is still null, so empty() gives false.
     */
    fun isAwaitingResult() = checkoutData != null && checkoutResult == null

    companion object {
        fun empty() = CheckoutState(null, null)
    }
}
