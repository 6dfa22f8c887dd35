/*
 * Shows the email confirmation fragment, imported under the alias PatientEmailEditFragment, in a
 * BaseResultActivity that callers open for a result.
 */
package me.ondoc.patient.ui.screens.settings.security.edit.email

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.patient.confirm.ConfirmEmailFragment as PatientEmailEditFragment
import app.intent.newIntent
import app.ui.BaseResultActivity

class PatientEmailEditFlowActivity : BaseResultActivity() {

    companion object {
        /**
         * The result goes to fragment when given, else to activity.
         */
        fun start(activity: Activity, fragment: Fragment?, requestCode: Int) {
            val intent = newIntent(activity, PatientEmailEditFlowActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            fragment?.startActivityForResult(intent, requestCode) ?: activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun fragmentClassName(): String {
        // An import alias doesn't change the runtime name, so this returns ConfirmEmailFragment's
        // real class name.
        return PatientEmailEditFragment::class.java.name
    }
}
