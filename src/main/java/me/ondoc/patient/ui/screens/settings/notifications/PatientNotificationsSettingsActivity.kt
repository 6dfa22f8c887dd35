/*
 * Hosts NotificationsSettingsFragment through fragmentClassName. On up navigation it asks that
 * fragment to refresh its settings and then finishes. start launches the screen with CLEAR_TOP,
 * closing activities above an existing instance.
 */
package me.ondoc.patient.ui.screens.settings.notifications

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class PatientNotificationsSettingsActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = NotificationsSettingsFragment::class.java.name

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The fragment is looked up by its class name as tag. If it is missing or of another
            // type, the safe cast skips the refresh and the activity still finishes.
            android.R.id.home -> {
                (findFragmentByTag(fragmentClassName()) as? NotificationsSettingsFragment)?.refreshSettings()
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = newIntent<PatientNotificationsSettingsActivity>(context)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
