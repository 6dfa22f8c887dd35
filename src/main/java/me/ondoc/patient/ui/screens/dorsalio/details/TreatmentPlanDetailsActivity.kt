/*
 * Opens the treatment plan details screen, which names TreatmentPlanDetailsFragment as its
 * fragment. It passes a medical data id and a medical record id as intent extras. Use start for a
 * plain launch and startForResult when the caller needs a result back.
 */
package me.ondoc.patient.ui.screens.dorsalio.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity
import treatmentplan.details.TreatmentPlanDetailsFragment

class TreatmentPlanDetailsActivity : BaseSimpleActivity() {

    override fun fragmentClassName() = TreatmentPlanDetailsFragment::class.java.name

    companion object {

        fun start(context: Context, medicalDataId: Long, medRecordId: Long) {
            context.startActivity(
                    newIntent<TreatmentPlanDetailsActivity>(
                            context,
                            "extra::med_data_id" to medicalDataId,
                            "extra::med_record_id" to medRecordId
                    )
            )
        }

        fun startForResult(activity: Activity, fragment: Fragment?, medicalDataId: Long, medRecordId: Long, requestCode: Int) {
            val intent = newIntent<TreatmentPlanDetailsActivity>(
                    activity,
                    "extra::med_data_id" to medicalDataId,
                    "extra::med_record_id" to medRecordId
            )
            // Only the result path adds CLEAR_TOP. If this activity is already in the task, the
            // activities above it are cleared rather than a new copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // A non-null fragment receives the result in its own onActivityResult; otherwise the
            // activity receives it.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivityForResult(intent, requestCode)
            }
        }

    }

}
