/*
 * Names PaymentCardSaveFragment as the fragment its base activity shows, and starts it for a
 * result with the saved-cards flag, an optional button label and the merchant id as extras.
 */
package me.ondoc.patient.features.payments.ui.payments.emc

import android.app.Activity
import androidx.fragment.app.Fragment
import app.ui.BaseSimpleActivity
import app.appointment3.PaymentCardSaveFragment
import app.intent.newIntent

class EMCCardSaveActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = PaymentCardSaveFragment::class.java.name

    companion object {
        fun start(
            context: Activity,
            fragment: Fragment?,
            requestCode: Int,
            showSavedCards: Boolean,
            paymentBtnText: String?,
            merchantId: Long
        ) {
            val intent = newIntent(
                context,
                EMCCardSaveActivity::class.java,
                "showSavedCards" to showSavedCards,
                "paymentButtonText" to paymentBtnText,
                "extra::merchant_id" to merchantId
            )
            // The result goes to the fragment when one is given and otherwise to the activity, so
            // requestCode must be checked in that same caller's onActivityResult.
            fragment?.startActivityForResult(intent, requestCode) ?: context.startActivityForResult(
                intent,
                requestCode
            )
        }
    }


}
