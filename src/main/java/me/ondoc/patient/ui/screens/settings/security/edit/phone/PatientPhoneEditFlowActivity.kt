/*
 * Shows the phone confirmation fragment, imported as PatientPhoneEditFragment, in a
 * BaseResultActivity. Callers can open it through a request code or through an
 * ActivityResultLauncher.
 */
package me.ondoc.patient.ui.screens.settings.security.edit.phone

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.patient.confirm.PhoneConfirmFragment as PatientPhoneEditFragment
import androidx.activity.result.ActivityResultLauncher
import app.ui.BaseResultActivity

class PatientPhoneEditFlowActivity : BaseResultActivity() {

    companion object {
        /**
         * Request-code path: the result reaches fragment when given, otherwise activity.
         */
        fun start(activity: Activity, fragment: Fragment?, requestCode: Int) {
            val intent = newIntent(activity, PatientPhoneEditFlowActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            fragment?.startActivityForResult(intent, requestCode) ?: activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Launcher path: the result goes to the callback the launcher was registered with, not to
         * onActivityResult.
         */
        fun startWithLauncher(context: Context, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(newIntent(context, PatientPhoneEditFlowActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        }
    }

    /**
     * The alias doesn't change the runtime name, so this is PhoneConfirmFragment's class name.
     */
    override fun fragmentClassName(): String { return PatientPhoneEditFragment::class.java.name }
}
