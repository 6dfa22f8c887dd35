/*
 * Opens the review screen for one clinic, hosting ClinicReviewFragment and passing the clinic id
 * as an extra.
 */
package me.ondoc.patient.ui.screens.clinics.profile

import android.content.Context
import android.content.Intent
import app.ui.CancelableActivity
import app.clinic.review.ClinicReviewFragment
import app.intent.newIntent

class ClinicReviewActivity : CancelableActivity() {

    companion object {
        fun start(context: Context, clinicId: Long) {
            // CLEAR_TOP brings an existing instance in the task forward instead of adding another.
            val intent = newIntent<ClinicReviewActivity>(context, "extra::clinic_id" to clinicId)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    override fun fragmentClassName() = ClinicReviewFragment::class.java.name
}
