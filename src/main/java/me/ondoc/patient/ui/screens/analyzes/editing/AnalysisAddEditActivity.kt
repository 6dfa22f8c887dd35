/*
 * Hosts AnalysisEditFragment in a cancelable activity, and its launcher opens that screen for a
 * result from either an activity or a fragment.
 */
package me.ondoc.patient.ui.screens.analyzes.editing

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.intent.newIntent as createIntent
import app.ui.CancelableActivity

class AnalysisAddEditActivity: CancelableActivity() {
    override fun fragmentClassName() = AnalysisEditFragment::class.java.name

    companion object Launcher {
        fun start(
            activity: Activity,
            fragment: Fragment?,
            analysisId: Long = -1,
            requestCode: Int
        ) {
            val intent = createIntent(
                activity,
                AnalysisAddEditActivity::class.java,
                "extra::med_data_id" to analysisId
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            // Whichever object starts the intent gets the result, so passing the fragment sends
            // the result to that fragment.
            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }
}
