/*
 * Hosts the clinics filter screen as a cancelable activity and starts it for a result with the
 * current filter attached. The result goes to the given fragment when one is passed, and otherwise
 * to the activity.
 */
package me.ondoc.patient.ui.screens.search.clinicsnew

import android.app.Activity
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.ui.CancelableActivity
import me.ondoc.data.models.filters.ClinicsFilterNewModel
import support.FeatureGate

class ClinicsFilterActivity : CancelableActivity() {
    override val fragmentClassName: String = ClinicsFilterFragment::class.java.name

    companion object Launcher {
        fun start(activity: Activity, fragment: Fragment?, requestCode: Int, filter: ClinicsFilterNewModel) {
            // Nothing is launched when the gate refuses.
            if (!FeatureGate.canOpen(activity)) {
                return
            }

            val intent = activity.newIntent<ClinicsFilterActivity>("extra::filter" to filter)
            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }
}
