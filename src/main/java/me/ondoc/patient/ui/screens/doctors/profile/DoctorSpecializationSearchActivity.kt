/*
 * Starts a result screen keyed by the specialization fragment's class name for one doctor. The
 * caller gets the outcome in its onActivityResult under the requestCode it passed.
 */
package me.ondoc.patient.ui.screens.doctors.profile

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.BaseResultActivity
import app.clinic.select2.SpecializationFragment
import app.intent.newIntent

class DoctorSpecializationSearchActivity : BaseResultActivity() {

    override fun getScreenKey() = SpecializationFragment::class.java.name

    companion object {
        fun launch(activity: Activity, fragment: Fragment?, doctorId: Long, requestCode: Int) {
            val intent = newIntent(
                activity,
                DoctorSpecializationSearchActivity::class.java,
                "extra::doctor_id" to doctorId
            )
                .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
            // With a fragment, the result goes to that fragment's onActivityResult. With null, it
            // goes to the activity's.
            if (fragment == null) activity.startActivityForResult(intent, requestCode)
            else fragment.startActivityForResult(intent, requestCode)
        }
    }
}
