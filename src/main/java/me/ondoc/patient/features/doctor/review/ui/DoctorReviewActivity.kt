/*
 * Opens a Compose review screen for a doctor and an optional clinic. start writes both ids as
 * extras, and onCreate reads them back into a DoctorReview destination, whose third argument is
 * always null, and uses that destination to start navigation.
 */
package me.ondoc.patient.features.doctor.review.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.navigation.destinations.Destinations
import app.nav.setupNavigation
import app.intent.BaseActivity

class DoctorReviewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // A missing doctor id with other extras present reads as 0, because getLong falls back
            // to 0; only absent extras make requireNotNull throw.
            val doctorId = requireNotNull(intent.extras?.getLong(EXTRA_DOCTOR_ID))
            // This is null when there are no extras or the clinic extra is missing or was
            // put as null.
            val clinicId = intent.extras?.get(EXTRA_CLINIC_ID) as? Long
            val destination = Destinations.DoctorReview(doctorId, clinicId, null)
            setupNavigation(this, destination)
        }
    }

    companion object {
        private const val EXTRA_DOCTOR_ID = "DOCTOR_ID"
        private const val EXTRA_CLINIC_ID = "CLINIC_ID"

        fun start(context: Context, doctorId: Long, clinicId: Long?) {
            val intent = Intent(context, DoctorReviewActivity::class.java)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                .putExtra(EXTRA_DOCTOR_ID, doctorId)
                .putExtra(EXTRA_CLINIC_ID, clinicId)

            context.startActivity(intent)
        }
    }
}
