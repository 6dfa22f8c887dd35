/*
 * Hosts the analysis status fragment in a simple activity; start opens it from any context with no
 * extras and expects no result.
 */
package me.ondoc.patient.ui.screens.analysis

import android.content.Context
import analysis.status.AnalysisStatusFragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class AnalysisStatusListActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = AnalysisStatusFragment::class.java.name

    companion object {

        fun start(context: Context) {
            context.startActivity(newIntent(context, AnalysisStatusListActivity::class.java))
        }
    }
}
