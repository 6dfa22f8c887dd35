/*
 * Hosts AnalysisTypesFragment in a cancelable activity; the launcher opens it for a result without
 * any extras and uses CLEAR_TOP.
 */
package me.ondoc.patient.ui.screens.analyzes.editing

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import analysis.ui.AnalysisTypesFragment
import app.intent.newIntent as createIntent
import app.ui.CancelableActivity

class AnalyzesTypesActivity: CancelableActivity() {

    override fun fragmentClassName() = AnalysisTypesFragment::class.java.name

    companion object Launcher {
        fun start(
            activity: Activity,
            fragment: Fragment?,
            requestCode: Int
        ) {
            val intent = createIntent(activity, AnalyzesTypesActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            // A null fragment sends the result to the activity; otherwise the given fragment
            // receives it.
            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }
}
