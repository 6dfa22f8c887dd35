/*
 * Shows EditEmailRemoveFragment in a BaseResultActivity, which callers open with
 * startActivityForResult so they can react when email removal ends.
 */
package me.ondoc.patient.ui.screens.settings.security.deletion.email

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.emailedit.EditEmailRemoveFragment
import app.intent.newIntent
import app.ui.BaseResultActivity

class PatientEmailDeletionFlowActivity : BaseResultActivity() {

    companion object {
        /**
         * The result comes back under requestCode to fragment when one is given, and to activity
         * only when fragment is null.
         */
        fun start(activity: Activity, fragment: Fragment?, requestCode: Int) {
            val intent = newIntent(activity, PatientEmailDeletionFlowActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            fragment?.startActivityForResult(intent, requestCode) ?: activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun fragmentClassName(): String = EditEmailRemoveFragment::class.java.name
}
