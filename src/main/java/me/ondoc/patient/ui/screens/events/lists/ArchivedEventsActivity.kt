/*
 * Shows archived events in a simple activity that reports the archived events fragment class as
 * its screen name and closes itself on the toolbar home button. Its launcher starts it without
 * expecting a result, clearing any activities above an existing instance.
 */
package me.ondoc.patient.ui.screens.events.lists

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import app.events.list.ArchivedEventsFragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class ArchivedEventsActivity : BaseSimpleActivity() {
    override val screenName: String
        get() = ArchivedEventsFragment::class.java.name

    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == android.R.id.home) {
        finish()
        true
    } else super.onOptionsItemSelected(item)

    companion object Navigator {
        fun start(context: Context) {
            val intent = context.newIntent<ArchivedEventsActivity>()
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
