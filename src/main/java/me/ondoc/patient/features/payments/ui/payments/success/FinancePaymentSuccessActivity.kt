/*
 * Names PaymentSuccessFragment as the fragment its base activity shows; the start helper sends a
 * title and an amount string as extras.
 */
package me.ondoc.patient.features.payments.ui.payments.success

import android.content.Context
import app.ui.BaseSimpleActivity
import app.intent.newIntent
import paymentsuccess.PaymentSuccessFragment

class FinancePaymentSuccessActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String =
        PaymentSuccessFragment::class.java.name

    companion object {
        /**
         * The title is an Int even though its key reads "title_string", and the amount string is
         * sent unchanged.
         */
        fun start(
            context: Context,
            title: Int,
            amount: String
        ) {
            context.startActivity(
                newIntent(
                    context,
                    FinancePaymentSuccessActivity::class.java,
                    "extra::title_string" to title,
                    "extra::payment_amount" to amount
                )
            )
        }
    }
}
