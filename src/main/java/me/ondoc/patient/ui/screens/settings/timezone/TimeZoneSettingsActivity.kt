/*
 * Hosts TimeZoneSettingsFragment as a single-fragment screen, opened with a plain intent and
 * closed by the toolbar home button.
 */
package me.ondoc.patient.ui.screens.settings.timezone

import android.app.Activity
import android.view.MenuItem
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class TimeZoneSettingsActivity : BaseSimpleActivity() {
    companion object {

        /**
         * Launches [TimeZoneSettingsActivity] screen.
         *
         * E.g.:
         * ```
         * TimeZoneSettingsActivity.start(requireActivity())
         * ```
         */
        fun start(activity: Activity) {
            activity.startActivity(newIntent(activity, TimeZoneSettingsActivity::class.java))
        }
    }

    override val fragmentName = TimeZoneSettingsFragment::class.java.name

    /**
     * The tag equals the fragment class name, so a lookup by tag finds the hosted fragment.
     */
    override val fragmentTag = fragmentName

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes the activity; other menu items go to the base class.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
