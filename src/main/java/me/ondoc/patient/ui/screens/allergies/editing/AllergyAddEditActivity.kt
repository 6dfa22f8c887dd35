/*
 * Hosts the allergy editing fragment in a cancelable activity and launches it for a result,
 * passing the allergy id under the med-data extra key.
 */
package me.ondoc.patient.ui.screens.allergies.editing

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import allergy.AllergyEditFragment
import app.intent.newIntent
import app.ui.CancelableActivity

class AllergyAddEditActivity : CancelableActivity() {

    override fun fragmentClassName(): String = AllergyEditFragment::class.java.name

    companion object {

        /**
         * When fragment is null the calling activity receives the result; otherwise the fragment
         * does. If the caller gives no id, -1 is sent.
         */
        fun start(activity: Activity, fragment: Fragment?, allergyId: Long = -1, requestCode: Int) {
            val intent = newIntent(activity, AllergyAddEditActivity::class.java,
                    "extra::med_data_id" to allergyId)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            if (fragment == null)
                activity.startActivityForResult(intent, requestCode)
            else
                fragment.startActivityForResult(intent, requestCode)
        }
    }
}
