/*
 * Activity that hosts SberbankPaymentFragment through fragmentClassName. It has two launch helpers
 * that share the same flags and result routing. They differ only in the payload: a form URL under
 * one extra key, or ConfirmationData under another.
 */
package me.ondoc.patient.features.payments.handler.base

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.payments.handler.SberbankPaymentFragment
import app.ui.BaseResultActivity
import me.ondoc.patient.data.models.ConfirmationData

class SberbankPaymentActivity : BaseResultActivity() {
    override fun fragmentClassName(): String = SberbankPaymentFragment::class.java.name

    companion object {

        /**
         * Stores the URL string under the same extra key that ConfirmPaymentHandlerActivity uses
         * for its ConfirmationData.
         */
        fun startWithFormUrl(activity: Activity, fragment: Fragment?, formUrl: String, requestCode: Int) {
            val intent = activity.newIntent(SberbankPaymentActivity::class.java,
                    "extra::very_important_data" to formUrl)

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // A non-null fragment receives the result; otherwise the calling activity does.
            when (fragment) {
                null -> activity.startActivityForResult(intent, requestCode)
                else -> fragment.startActivityForResult(intent, requestCode)
            }
        }

        /**
         * Uses a separate extra key from startWithFormUrl, so each launch carries only one of the
         * two payloads.
         */
        fun startWithConfirmationData(activity: Activity, fragment: Fragment?, confirmationData: ConfirmationData, requestCode: Int) {
            val intent = activity.newIntent(SberbankPaymentActivity::class.java,
                    "extra::confirmation_data" to confirmationData)

            // As in startWithFormUrl, an existing instance is brought forward and the activities
            // above it are cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            when (fragment) {
                null -> activity.startActivityForResult(intent, requestCode)
                else -> fragment.startActivityForResult(intent, requestCode)
            }
        }

    }

}
