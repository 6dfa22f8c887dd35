/*
 * Hosts ProgramLimitsFragment in a simple activity. start() passes the program id under
 * "extra::program_id", the same key ProgramDetailsActivity uses, and the base activity handles the
 * home button.
 */
package me.ondoc.patient.ui.screens.selrotix.program.details

import android.content.Context
import app.intent.newIntent
import app.purchase.ProgramLimitsFragment
import app.ui.BaseSimpleActivity

class ProgramLimitsActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String {
        return ProgramLimitsFragment::class.java.name
    }

    companion object {

        fun start(context: Context, programId: Long) {
            val intent = newIntent(context, ProgramLimitsActivity::class.java, "extra::program_id" to programId)
            context.startActivity(intent)
        }
    }
}
