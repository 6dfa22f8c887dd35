/*
 * Hosts the analysis indicators fragment in a cancelable activity, launched with the analysis id
 * under the med-data extra key.
 */
package me.ondoc.patient.ui.screens.analyzes.details

import android.content.Context
import android.content.Intent
import app.intent.newIntent
import app.ui.CancelableActivity
import app.ui.analysis.AnalysisIndicatorsFragment

class AnalysisIndicatorsDetailsActivity : CancelableActivity() {

    override fun fragmentClassName(): String =
        AnalysisIndicatorsFragment::class.java.name

    companion object {

        fun start(context: Context, analysisId: Long) {
            val intent = newIntent(context, AnalysisIndicatorsDetailsActivity::class.java,
                    "extra::med_data_id" to analysisId)
            // CLEAR_TOP brings an existing instance forward and finishes the activities above it,
            // rather than adding a second copy to the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
