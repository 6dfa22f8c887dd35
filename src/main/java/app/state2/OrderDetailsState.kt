/*
 * An order request plus a validating flag; empty() has no order and validating is false.
 */
package app.state2

import app.payment6.CheckoutRequest2

data class OrderDetailsState(
    val orderDetails: CheckoutRequest2?,
    val validating: Boolean,
) {
    companion object {
        fun empty() = OrderDetailsState(null, false)
    }
}
