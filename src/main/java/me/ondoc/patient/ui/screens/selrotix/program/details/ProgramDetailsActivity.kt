/*
 * Hosts ProgramDetailsFragment in a result-returning activity that is opened with a program id
 * under "extra::program_id". After the base onCreate runs, the up arrow is replaced with a close
 * icon. Pressing that icon finishes the activity instead of using the default up navigation.
 */
package me.ondoc.patient.ui.screens.selrotix.program.details

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import coreres.DrawableRes
import app.intent.newIntent
import app.ui.BaseResultActivity

class ProgramDetailsActivity : BaseResultActivity() {

    override fun fragmentClassName(): String {
        return ProgramDetailsFragment::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The action bar can be absent, and in that case the icon is simply not set.
        supportActionBar?.run {
            setHomeAsUpIndicator(DrawableRes.ic_close)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {

        fun start(context: Context, programId: Long) {
            val intent = newIntent(context, ProgramDetailsActivity::class.java, "extra::program_id" to programId)
            context.startActivity(intent)
        }
    }
}
