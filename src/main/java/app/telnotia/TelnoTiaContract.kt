/*
 * Connects the checkout screen to the Activity Result API. It takes OrderDetails as input and
 * turns the returned code and intent into a PaymentResult.
 */
package app.telnotia

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.payment.OrderDetails

internal class TelnoTiaContract : ActivityResultContract<OrderDetails, PaymentResult>() {
    override fun createIntent(context: Context, orderDetails: OrderDetails): Intent {
        return CheckoutIntentBuilder.create(context)
            .withOrderDetails(orderDetails)
            .build()
    }

    override fun parseResult(resultCode: Int, resultIntent: Intent?): PaymentResult {
        return when (resultCode) {
            // A payment result is expected under RESULT_FIRST_USER. RESULT_OK and any other code
            // fall to the else branch and become InternalFailure.
            Activity.RESULT_FIRST_USER -> parseResultIntent(resultIntent)
            Activity.RESULT_CANCELED -> PaymentResult.Cancelled
            else -> PaymentResult.Failure.InternalFailure("invalid result code")
        }
    }
}
