/*
 * Activity that hosts CardConfirmFragment, named through fragmentClassName for BaseResultActivity.
 * The companion start helper packs ConfirmationData into the intent and launches the activity for
 * a result.
 */
package me.ondoc.patient.features.payments.handler.base

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.payments.handler.CardConfirmFragment
import app.ui.BaseResultActivity
import me.ondoc.patient.data.models.ConfirmationData

class ConfirmPaymentHandlerActivity : BaseResultActivity() {
    override fun fragmentClassName() = CardConfirmFragment::class.java.name

    companion object {
        fun start(activity: Activity, fragment: Fragment?, confirmationData: ConfirmationData, requestCode: Int) {
            val intent = activity.newIntent(ConfirmPaymentHandlerActivity::class.java,
                    "extra::very_important_data" to confirmationData)

            // With CLEAR_TOP, an instance already in the task is reused and the activities above
            // it are finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // When a fragment is passed, the result goes to that fragment's onActivityResult;
            // otherwise it goes to the activity's.
            when (fragment) {
                null -> activity.startActivityForResult(intent, requestCode)
                else -> fragment.startActivityForResult(intent, requestCode)
            }
        }
    }

}
