/*
 * Hosts the analysis details fragment and offers two ways to launch it: a plain start from any
 * context, and a start for a result from an activity or fragment. Both put the med-data id and the
 * med-record id on the intent.
 */
package me.ondoc.patient.ui.screens.analyzes.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class AnalysisDetailsActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = AnalysisDetailsFragment::class.java.name

    companion object {

        fun start(context: Context, medicalDataId: Long, medRecordId: Long) {
            context.startActivity(newIntent(context, AnalysisDetailsActivity::class.java,
                    "extra::med_data_id" to medicalDataId,
                    "extra::med_record_id" to medRecordId))
        }

        fun startForResult(activity: Activity, fragment: Fragment?, medicalDataId: Long,
                                 medRecordId: Long, requestCode: Int) {
            val intent = newIntent(activity, AnalysisDetailsActivity::class.java,
                    "extra::med_data_id" to medicalDataId,
                    "extra::med_record_id" to medRecordId)
            // CLEAR_TOP reuses an instance already in the task by finishing the activities above
            // it, rather than stacking another copy; only the for-result path sets this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                // The result then goes to the fragment's own result callback instead of the
                // activity's.
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }
}
