/*
 * Hosts AppointmentContainerFragment in a plain activity. Both launchers put one argument map
 * under the same extra key and use CLEAR_TOP. One passes a prepared map from an Activity, and the
 * other builds a map that holds only a clinic id and a doctor id.
 */
package me.ondoc.patient.ui.screens.appointment

import android.app.Activity
import android.content.Context
import android.content.Intent
import appointment.AppointmentTags
import appointment.ui.AppointmentContainerFragment
import app.intent.newIntent as createIntent
import app.ui.BaseSimpleActivity

class AppointmentClinicRequestConstructorActivity : BaseSimpleActivity() {
    override fun fragmentClassName() = AppointmentContainerFragment::class.java.name

    companion object Launcher {
        fun start(activity: Activity, arguments: HashMap<String, Any>) {
            val intent = createIntent(
                activity,
                AppointmentClinicRequestConstructorActivity::class.java,
                "extra::appointment_arguments" to arguments
            ).apply {
                // CLEAR_TOP finishes an instance already in the task, which is then recreated
                // with the new intent.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            activity.startActivity(intent)
        }

        /**
         * This takes any Context and fills a new map through AppointmentTags. Clinic and doctor
         * ids are both required, so the map always contains both.
         */
        fun startFromClinicAndDoctor(context: Context, clinicId: Long, doctorId: Long) {
            val intent = createIntent(
                context,
                AppointmentClinicRequestConstructorActivity::class.java,
                "extra::appointment_arguments" to HashMap<String, Any>().apply {
                    AppointmentTags.setClinicId(this, clinicId)
                    AppointmentTags.setDoctorId(this, doctorId)
                }).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }
    }
}
