/*
 * Profile screen for one user, opened with the user id as an extra and hosting
 * PatientProfileFragment; the home button just finishes it.
 */
package me.ondoc.patient.ui.screens.patient.profile

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import app.ui.BaseResultActivity
import app.intent.newIntent

class PatientProfileActivity : BaseResultActivity() {

    companion object PatientProfileLauncher {

        fun launch(context: Context, userId: Long) {
            val intent =
                context.newIntent(PatientProfileActivity::class.java, "extra::user_id" to userId)
            // With CLEAR_TOP, if this screen is already in the task, the activities above it are
            // closed instead of a new copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    override fun fragmentClassName(): String = PatientProfileFragment::class.java.name

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
