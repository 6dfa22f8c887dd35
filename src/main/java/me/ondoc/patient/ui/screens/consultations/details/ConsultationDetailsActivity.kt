/*
 * Hosts ConsultationDetailsFragment and offers two launchers, both passing the medical data id and
 * record id. start opens the screen with no flags and no result. startForResult adds CLEAR_TOP and
 * routes the result to the given fragment, or to the activity when the fragment is null.
 */
package me.ondoc.patient.ui.screens.consultations.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.BaseSimpleActivity
import app.consultation.details.ConsultationDetailsFragment
import app.intent.newIntent

class ConsultationDetailsActivity : BaseSimpleActivity() {

    override val fragmentClassName: String
        get() = ConsultationDetailsFragment::class.java.name

    companion object {
        /**
         * A Context is enough here because no result is requested.
         */
        fun start(context: Context, medicalDataId: Long, medRecordId: Long) {
            context.startActivity(
                context.newIntent<ConsultationDetailsActivity>(
                    "extra::med_data_id" to medicalDataId,
                    "extra::med_record_id" to medRecordId
                )
            )
        }

        fun startForResult(
            activity: Activity,
            fragment: Fragment?,
            medicalDataId: Long,
            medRecordId: Long,
            requestCode: Int
        ) {
            val intent = activity.newIntent<ConsultationDetailsActivity>(
                "extra::med_data_id" to medicalDataId,
                "extra::med_record_id" to medRecordId
            )
            // CLEAR_TOP clears the activities above an existing instance in the task instead of
            // adding a second instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // A non-null fragment gets the result in its own onActivityResult; otherwise the
            // activity gets it.
            if (fragment == null) activity.startActivityForResult(intent, requestCode)
            else fragment.startActivityForResult(intent, requestCode)
        }
    }
}
