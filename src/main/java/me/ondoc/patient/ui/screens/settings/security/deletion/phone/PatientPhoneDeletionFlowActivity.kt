/*
 * Shows PatientPhoneDeletionFragment in a BaseResultActivity, which callers open with
 * startActivityForResult to learn how phone removal ended.
 */
package me.ondoc.patient.ui.screens.settings.security.deletion.phone

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.intent.newIntent
import phonedeletion.PatientPhoneDeletionFragment
import app.ui.BaseResultActivity

class PatientPhoneDeletionFlowActivity : BaseResultActivity() {

    companion object {
        /**
         * A non-null fragment receives the result in its own onActivityResult; otherwise activity
         * receives it, both under requestCode.
         */
        fun start(activity: Activity, fragment: Fragment?, requestCode: Int) {
            val intent = newIntent(activity, PatientPhoneDeletionFlowActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            fragment?.startActivityForResult(intent, requestCode) ?: activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun fragmentClassName(): String = PatientPhoneDeletionFragment::class.java.name
}
