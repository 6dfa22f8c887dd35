/*
 * Hosts the fixed NorneLin navigation destination in its own activity. start() launches it with no
 * extras, and onCreate() hands the destination to setupNavigation inside the Compose content.
 */
package me.ondoc.patient.features.my.clinics.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.intent.BaseActivity
import app.navigation.destinations.Destinations
import app.nav.setupNavigation

class NorneLinActivity : BaseActivity() {

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, NorneLinActivity::class.java)
            // If this activity is already in the task, the activities above it are cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            setupNavigation(this, Destinations.NorneLin)
        }
    }

}
