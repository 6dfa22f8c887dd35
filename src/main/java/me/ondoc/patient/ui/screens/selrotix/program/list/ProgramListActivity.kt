package me.ondoc.patient.ui.screens.selrotix.program.list

import android.content.Context
import app.programs.list.ProgramListFragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity

/** Hosts the list of programs the patient can get a certificate for. */
class ProgramListActivity : BaseSimpleActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(newIntent(context, ProgramListActivity::class.java))
        }
    }

    override fun fragmentClassName(): String = ProgramListFragment::class.java.name
}
