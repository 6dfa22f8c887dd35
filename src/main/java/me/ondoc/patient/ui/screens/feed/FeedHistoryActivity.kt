/*
 * Hosts the feed archive fragment in a simple activity and closes it when the toolbar home button
 * is pressed. It is started with CLEAR_TOP, so an existing instance in the task is reused.
 */
package me.ondoc.patient.ui.screens.feed

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import app.ui.BaseSimpleActivity
import feed.archive.FeedArchiveFragment
import app.intent.newIntent

class FeedHistoryActivity : BaseSimpleActivity() {

    override fun fragmentClassName() = FeedArchiveFragment::class.java.name

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other menu items go on to the base class.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(context: Context) {
            val intent = newIntent(context, FeedHistoryActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

}
