/*
 * Hosts InsuranceCertificateConnectFragment and offers two launchers that build the same intent
 * and differ only in whether a result is requested. The up button closes this screen and opens
 * CabinetConnectActivity instead of just returning.
 */
package me.ondoc.patient.ui.screens.insurance

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.ui.BaseSimpleActivity
import app.insurance.InsuranceCertificateConnectFragment
import app.intent.newIntent
import me.ondoc.patient.ui.screens.patient.confirmation.CabinetConnectActivity

class InsuranceCertificateConnectActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = InsuranceCertificateConnectFragment::class.java.name

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            // finish() only marks the activity to close, so this launch still runs and up lands on
            // CabinetConnectActivity, not on the screen that started this one.
            CabinetConnectActivity.launch(this)
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    }

    companion object {
        fun launch(activity: Activity, fragment: Fragment?, isNeedToShowChatBtn: Boolean) {
            activity.newIntent(InsuranceCertificateConnectActivity::class.java,
                    "activity_mode" to true
            ).apply {
                // CLEAR_TOP reuses an instance already in the task and drops the activities above
                // it, instead of stacking a second copy.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("is_need_to_show_insurance_btn", isNeedToShowChatBtn)
            }.let {
                if (fragment == null) activity.startActivity(it)
                else fragment.startActivity(it)
            }
        }

        fun launchForResult(activity: Activity, fragment: Fragment?, requestCode: Int, isNeedToShowChatBtn: Boolean) {
            activity.newIntent(InsuranceCertificateConnectActivity::class.java,
                    "activity_mode" to true
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("is_need_to_show_insurance_btn", isNeedToShowChatBtn)
            }.let {
                // With a fragment, the result comes back to that fragment's onActivityResult under
                // requestCode; otherwise it goes to the activity's.
                if (fragment == null) activity.startActivityForResult(it, requestCode)
                else fragment.startActivityForResult(it, requestCode)
            }
        }
    }
}
