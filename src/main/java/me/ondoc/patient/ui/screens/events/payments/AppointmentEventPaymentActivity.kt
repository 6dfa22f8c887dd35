/*
 * Hosts the event payment fragment in a simple activity and gives two launch helpers. Both pass
 * the event id and a manual payment flag and clear any activities above an existing instance.
 * start checks FeatureGate first and falls back from fragment to activity for the result, while
 * startWithLauncher skips that check and hands the intent to the caller's result launcher.
 */
package me.ondoc.patient.ui.screens.events.payments

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.event.payment.EventPaymentFragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity
import support.FeatureGate
import androidx.activity.result.ActivityResultLauncher

class AppointmentEventPaymentActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = EventPaymentFragment::class.java.name

    companion object Navigator {
        fun start(activity: Activity, fragment: Fragment? = null, requestCode: Int, eventId: Long, manualPayment : Boolean =  false) {
            // When the gate fails, nothing is started and the caller never gets a result for this
            // request code.
            if (FeatureGate.isAvailable(activity)) {
                val intent = activity.newIntent<AppointmentEventPaymentActivity>("extra::event_id" to eventId, "manual_payment" to manualPayment)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                if (fragment == null) {
                    activity.startActivityForResult(intent, requestCode)
                } else {
                    fragment.startActivityForResult(intent, requestCode)
                }
            }
        }

        /**
         * No FeatureGate check here, so the screen opens whenever this is called.
         */
        fun startWithLauncher(context: Context, launcher: ActivityResultLauncher<Intent>, eventId: Long, manualPayment : Boolean) {
            val intent = context.newIntent<AppointmentEventPaymentActivity>("extra::event_id" to eventId, "manual_payment" to manualPayment)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            launcher.launch(intent)
        }
    }

}
