/*
 * Names PaymentRulesFragment as the fragment its base activity shows; the start helper puts the
 * transaction info under the key "extra::very_important_data", so whatever reads it must use that
 * exact key.
 */
package me.ondoc.patient.features.payments.handler.rules

import android.content.Context
import app.ui.BaseSimpleActivity
import app.intent.newIntent
import me.ondoc.patient.data.models.TransactionInfo
import paymentrules.PaymentRulesFragment

class PaymentRulesActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String =
        PaymentRulesFragment::class.java.name

    companion object {
        fun start(
            context: Context,
            transactionInfo: TransactionInfo
        ) {
            context.startActivity(
                newIntent(
                    context,
                    PaymentRulesActivity::class.java,
                    "extra::very_important_data" to transactionInfo
                )
            )
        }
    }
}
