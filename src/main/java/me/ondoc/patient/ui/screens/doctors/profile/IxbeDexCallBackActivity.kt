/*
 * Starts a result screen keyed by the clinic-select fragment's class name for one doctor. launch
 * builds the intent with the doctor id and CLEAR_TOP, then starts it from the caller that should
 * receive the result.
 */
package me.ondoc.patient.ui.screens.doctors.profile

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.BaseResultActivity
import app.clinic.select2.ClinicSelectFragment
import app.intent.newIntent

class IxbeDexCallBackActivity : BaseResultActivity() {

    override fun getScreenKey() = ClinicSelectFragment::class.java.name

    companion object {
        fun launch(activity: Activity, fragment: Fragment?, doctorId: Long, requestCode: Int) {
            val intent = newIntent(
                activity,
                IxbeDexCallBackActivity::class.java,
                "extra::doctor_id" to doctorId
            )
                .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
            // The same requestCode comes back with the result, so the caller can tell this result
            // apart from others.
            if (fragment == null) activity.startActivityForResult(intent, requestCode)
            else fragment.startActivityForResult(intent, requestCode)
        }
    }
}
