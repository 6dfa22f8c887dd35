/*
 * Hosts AnalysisIndicatorsEditFragment in a cancelable activity; the launcher starts it from any
 * Context with the analysis id in an extra, using CLEAR_TOP, and expects no result back.
 */
package me.ondoc.patient.ui.screens.analyzes.editing

import android.content.Context
import android.content.Intent
import analysis.ui.AnalysisIndicatorsEditFragment
import app.intent.newIntent as createIntent
import app.ui.CancelableActivity

class AnalysisAddEditIndicatorsActivity: CancelableActivity() {
    override fun fragmentClassName() = AnalysisIndicatorsEditFragment::class.java.name

    companion object Launcher {
        fun start(
            context: Context,
            analysisId: Long
        ) {
            context.startActivity(createIntent(
                context,
                AnalysisAddEditIndicatorsActivity::class.java,
                "extra::med_data_id" to analysisId
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        }
    }
}
