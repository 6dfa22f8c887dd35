/*
 * Hosts SenderListFragment in the base single-fragment activity, and up navigation closes it.
 * Unlike the other settings launchers, start takes an Activity, adds no CLEAR_TOP flag and refuses
 * to launch when the caller is not available.
 */
package me.ondoc.patient.ui.screens.settings.notifications.senders

import android.app.Activity
import android.view.MenuItem
import app.activity.isAvailable
import app.intent.newIntent
import app.ui.BaseSimpleActivity
import app.ui.senders.SenderListFragment

class SenderListActivity : BaseSimpleActivity() {
    override fun fragmentClassName(): String = SenderListFragment::class.java.name

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The up press is consumed after finishing, so super is never asked to handle it.
            item.itemId == android.R.id.home -> true.also {
                finish()
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    companion object {
        fun start(activity: Activity) {
            // When isAvailable reports false the launch is skipped silently, and the caller gets
            // no error.
            if (!activity.isAvailable()) return

            activity.startActivity(newIntent<SenderListActivity>(activity))
        }
    }
}
