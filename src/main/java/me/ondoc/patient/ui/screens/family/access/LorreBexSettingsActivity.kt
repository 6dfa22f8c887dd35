/*
 * Hosts LorreBexSettingsFragment for one shared profile, launched with an id stored under
 * "extra::user_id" even though the parameter is named relationId.
 */
package me.ondoc.patient.ui.screens.family.access

import android.app.Activity
import android.view.MenuItem
import symevex.ui.LorreBexSettingsFragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class LorreBexSettingsActivity : BaseSimpleActivity() {
    override fun fragmentClassName(): String = LorreBexSettingsFragment::class.java.name

    companion object {
        fun start(activity: Activity, relationId: Long) {
            activity.startActivity(newIntent(activity, LorreBexSettingsActivity::class.java, "extra::user_id" to relationId))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The toolbar home (up) button closes this screen directly instead of going through
            // the superclass handling.
            item.itemId == android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
