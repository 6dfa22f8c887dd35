/*
 * Starts a result screen keyed by the phone-select fragment's class name. The doctor id goes under
 * extra::doctor_id, and CLEAR_TOP makes an instance already in the task be reused.
 */
package me.ondoc.patient.ui.screens.doctors.profile

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.BaseResultActivity
import app.clinic.select2.PhoneSelectFragment
import app.intent.newIntent

class IxbeDexCallActivity : BaseResultActivity() {

    override fun getScreenKey() = PhoneSelectFragment::class.java.name

    companion object {
        fun launch(activity: Activity, fragment: Fragment?, doctorId: Long, requestCode: Int) {
            val intent = newIntent(
                activity,
                IxbeDexCallActivity::class.java,
                "extra::doctor_id" to doctorId
            )
                .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
            // Passing null for fragment sends the result to the activity instead of a fragment.
            if (fragment == null) activity.startActivityForResult(intent, requestCode)
            else fragment.startActivityForResult(intent, requestCode)
        }
    }
}
