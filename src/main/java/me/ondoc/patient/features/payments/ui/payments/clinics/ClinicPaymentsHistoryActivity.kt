/*
 * Names PaymentsHistoryFragment as the fragment its base activity shows; the start helper passes
 * an optional list of clinic ids, converted to a long array, under "extra::clinic_id".
 */
package me.ondoc.patient.features.payments.ui.payments.clinics

import android.content.Context
import android.content.Intent
import app.ui.BaseSimpleActivity
import app.intent.newIntent
import app.paymenthistory.PaymentsHistoryFragment

class ClinicPaymentsHistoryActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String =
        PaymentsHistoryFragment::class.java.name

    companion object {
        fun start(
            context: Context,
            clinics: List<Long>?
        ) {
            // A null list gives a null value for the clinic extra, not an empty array.
            context.startActivity(
                newIntent(
                    context,
                    ClinicPaymentsHistoryActivity::class.java,
                    "extra::clinic_id" to clinics?.toLongArray()
                ).apply {
                    // If this activity is already in the task, the activities above it are removed
                    // and it comes to the front.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            )
        }
    }
}
