/*
 * Opens a Compose screen for one doctor's profile. start puts the doctor id in the intent with
 * FLAG_ACTIVITY_CLEAR_TOP, and onCreate reads it back and passes a DoctorProfile destination to
 * setupNavigation as the start destination.
 */
package me.ondoc.patient.features.doctor.profile.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.navigation.destinations.Destinations
import app.nav.setupNavigation
import app.intent.BaseActivity

class DoctorProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Bundle.getLong returns 0 for a missing key, so requireNotNull only throws when the
            // intent has no extras at all.
            val doctorId = requireNotNull(intent.extras?.getLong(EXTRA_DOCTOR_ID))
            val destination = Destinations.DoctorProfile(doctorId)
            setupNavigation(
                activity = this,
                startDestination = destination,
            )
        }
    }

    companion object {
        private const val EXTRA_DOCTOR_ID = "DOCTOR_ID"

        fun start(context: Context, doctorId: Long) {
            val intent = Intent(context, DoctorProfileActivity::class.java)
                .apply {
                    // With CLEAR_TOP, activities above an existing instance of this activity in
                    // the task are removed.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                .putExtra(EXTRA_DOCTOR_ID, doctorId)
            context.startActivity(intent)
        }
    }
}
