/*
 * Opens a screen that hosts DoctorSelectFragment inside BaseSimpleActivity, and starts it for a
 * result.
 */
package me.ondoc.patient.ui.screens.appointment.clinic

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.BaseSimpleActivity
import app.intent.newIntent
import java.util.HashMap
import app.appointment.selection.DoctorSelectFragment

class AppointmentClinicsDoctorSelectActivity : BaseSimpleActivity() {

    /**
     * BaseSimpleActivity uses this class name to pick the fragment it hosts.
     */
    override fun fragmentClassName(): String =
        DoctorSelectFragment::class.java.name

    companion object Launcher {
        /**
         * Puts the argument map under "extra::appointment_arguments" and adds
         * FLAG_ACTIVITY_CLEAR_TOP. If a fragment is given, its onActivityResult gets the result;
         * otherwise the activity's does.
         */
        fun launch(
            activity: Activity,
            fragment: Fragment?,
            requestCode: Int,
            arguments: HashMap<String, Any>
        ) {
            val intent = activity.newIntent<AppointmentClinicsDoctorSelectActivity>(
                "extra::appointment_arguments" to arguments
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }
}
