/*
 * Opens the callback-later screen, a host for CallbackLaterFragment, from an activity, a fragment
 * or an activity result launcher. Each path passes a "source" extra and adds
 * FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the task is brought forward instead of
 * another being stacked.
 */
package me.ondoc.patient.ui.screens.clinics.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.CancelableActivity
import androidx.activity.result.ActivityResultLauncher
import app.clinic.review.CallbackLaterFragment
import app.intent.newIntent

class CallbackLaterActivity: CancelableActivity() {

    companion object {

        /**
         * When a fragment is given, the result goes to that fragment with requestCode; otherwise
         * the activity receives it. Callers that omit source get the default label.
         */
        fun start(activity: Activity, fragment: Fragment?, requestCode: Int, source: String = "Меню") {
            val intent = newIntent<CallbackLaterActivity>(activity, "source" to source)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }

        fun startFromLauncher(context: Context, launcher: ActivityResultLauncher<Intent>, source: String) {
            val intent = newIntent<CallbackLaterActivity>(context, "source" to source)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            launcher.launch(intent)
        }

    }

    override fun fragmentClassName(): String = CallbackLaterFragment::class.java.name

}
