/*
 * Hosts the clinic-connection flow in a full-screen activity without a toolbar, showing the
 * fragment named by fragmentClassName. That same class name is the fragment tag used for back
 * handling and the name passed to showFragment when a new intent arrives.
 */
package me.ondoc.patient.ui.screens.settings.privacy.clinics.access

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import host.BaseHostFragment
import app.intent.newIntent
import androidx.activity.result.ActivityResultLauncher
import app.ui.BaseSimpleActivity
import clinic.connect.ConnectToClinicScreen

class ClinicShareAccessFlowActivity : BaseSimpleActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(newIntent(context, ClinicShareAccessFlowActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        }

        /**
         * Adding SINGLE_TOP to CLEAR_TOP lets an instance already in the task be reused, so it
         * gets onNewIntent instead of being recreated. A non-null fragment receives the result;
         * activity is used only when fragment is null.
         */
        fun startForResult(activity: Activity, fragment: Fragment?, requestCode: Int) {
            newIntent(activity, ClinicShareAccessFlowActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }.also {
                fragment?.startActivityForResult(it, requestCode) ?: activity.startActivityForResult(it, requestCode)
            }
        }

        fun startWithLauncher(context: Context, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(newIntent(context, ClinicShareAccessFlowActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        }
    }

    override fun fragmentClassName(): String {
        return ConnectToClinicScreen::class.java.name
    }

    // Back navigation is left entirely to the hosted fragment.
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        (findFragmentByTag(fragmentClassName()) as? BaseHostFragment)?.handleBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarVisible(false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This re-shows the flow's fragment with the new intent's extras, which is how a
        // SINGLE_TOP relaunch from startForResult reaches the screen.
        intent?.let { showFragment(fragmentClassName(), it.extras) }
    }
}
