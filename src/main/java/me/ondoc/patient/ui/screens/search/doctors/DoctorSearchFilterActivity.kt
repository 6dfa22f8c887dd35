/*
 * Hosts the doctors filter screen as a cancelable activity; the launcher passes the current filter
 * under extra::filter and starts it for a result.
 */
package me.ondoc.patient.ui.screens.search.doctors

import android.app.Activity
import androidx.fragment.app.Fragment
import app.doctorsearch.ui.DoctorsFilterFragment
import app.intent.newIntent
import app.ui.CancelableActivity
import me.ondoc.data.models.filters.DoctorsFilterModel
import support.FeatureGate

class DoctorSearchFilterActivity : CancelableActivity() {
    override val fragmentClassName: String = DoctorsFilterFragment::class.java.name

    companion object Launcher {
        fun start(activity: Activity, fragment: Fragment?, requestCode: Int, filter: DoctorsFilterModel) {
            // The launch is skipped when the gate refuses.
            if (!FeatureGate.canOpen(activity)) {
                return
            }

            val intent = activity.newIntent<DoctorSearchFilterActivity>("extra::filter" to filter)
            // Without a fragment the result returns to the activity's onActivityResult, otherwise
            // to the fragment's, with requestCode unchanged.
            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }
}
