/*
 * Opens a simple activity that hosts the payment status fragment, passing the title and the
 * payment amount as intent extras.
 */
package me.ondoc.patient.ui.screens.finance

import android.content.Context
import app.ui.BaseSimpleActivity
import app.intent.newIntent
import payment.status.PaymentStatusFragment

class FinancePaymentStatusActivity : BaseSimpleActivity() {

    override fun fragmentClassName() = PaymentStatusFragment::class.java.name

    companion object {
        fun start(context: Context, title: Int, amount: String) {
            // The title travels as an Int and the amount as a String, under these two keys.
            val extras = arrayOf(
                "extra::title_string" to title,
                "extra::payment_amount" to amount
            )
            context.startActivity(newIntent(context, FinancePaymentStatusActivity::class.java, *extras))
        }
    }
}
