/*
 * Hosts the EMC finances screen in Compose by handing the whole UI to the shared navigation setup,
 * with the finances destination as its start; start() opens it from any context with a plain
 * intent.
 */
package me.ondoc.patient.features.emc.finances.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.intent.BaseActivity
import app.navigation.destinations.Destinations
import app.nav.setupNavigation

class EmcFinancesActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            setupNavigation(activity = this, startDestination = Destinations.Main.Emc.Finances)
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, EmcFinancesActivity::class.java)
            context.startActivity(intent)
        }
    }
}
