/*
 * Builds the Intent that starts the checkout screen. It starts from the intent that
 * MainActivityIntents creates and attaches the order details before returning it. Callers must
 * call create, then withOrderDetails, then build, in that order.
 */
package app.telnotia

import android.content.Context
import android.content.Intent
import app.checkout.CheckoutActivityInfo
import app.navigation5.MainActivityIntents
import app.payment.OrderDetails

internal class CheckoutIntentBuilder private constructor(private val intent: Intent) {
    private var orderDetails: OrderDetails? = null

    fun build(): Intent {
        // Calling build before withOrderDetails throws IllegalArgumentException with this message.
        val orderDetails = requireNotNull(this.orderDetails) { "Order details must be provided to build Intent" }

        // OR-ing keeps whatever flags MainActivityIntents already set. SINGLE_TOP with CLEAR_TOP
        // makes an existing instance of the target activity take the intent rather than a new copy
        // being stacked. Each build call changes and returns the same Intent object.
        intent.flags = intent.flags or
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT

        CheckoutActivityInfo.InputIntentProtocol.putOrderDetails(intent, orderDetails)

        return intent
    }

    fun withOrderDetails(value: OrderDetails): CheckoutIntentBuilder {
        this.orderDetails = value
        return this
    }

    companion object {
        fun create(context: Context): CheckoutIntentBuilder {
            return CheckoutIntentBuilder(MainActivityIntents.createIntent(context))
        }
    }
}
