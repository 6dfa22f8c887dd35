/*
 * Hosts DoctorSharingSettingsFragment, and up navigation finishes it. start takes the doctor id
 * and puts it in the intent under the "extra::doctor_id" key. The launch is skipped when the
 * calling activity is unavailable.
 */
package me.ondoc.patient.ui.screens.settings.privacy

import android.app.Activity
import android.view.MenuItem
import app.activity.isAvailable
import app.doctor.access.DoctorSharingSettingsFragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class SharingSettingsActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = DoctorSharingSettingsFragment::class.java.name

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == android.R.id.home -> true.also {
                finish()
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    companion object {
        fun start(activity: Activity, doctorId: Long) {
            // An unavailable caller returns here quietly, so callers such as
            // DoctorsPrivacyFragment get no feedback.
            if (!activity.isAvailable()) return

            activity.startActivity(newIntent<SharingSettingsActivity>(activity, "extra::doctor_id" to doctorId))
        }
    }
}
