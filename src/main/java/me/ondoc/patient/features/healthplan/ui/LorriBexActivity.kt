/*
 * Hosts the health plan strategy overview screen in Compose; start puts a source string in the
 * intent, and onCreate hands it to the Overview destination.
 */
package me.ondoc.patient.features.healthplan.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import core.BaseComposeActivity
import app.navigation.destinations.Destinations
import app.nav.setupNavigation

class LorriBexActivity : BaseComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // requireNotNull throws when the SOURCE_KEY extra is missing, so every launch needs
            // start or an intent carrying that string.
            setupNavigation(this, Destinations.HealthPlan.Strategy.Overview(
                requireNotNull(intent.extras?.getString(SOURCE_KEY))))
        }
    }

    companion object {
        private const val SOURCE_KEY = "SOURCE_KEY"

        fun start(context: Context, source: String) {
            val starter = Intent(context, LorriBexActivity::class.java)
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            starter.putExtra(SOURCE_KEY, source)
            context.startActivity(starter)
        }

    }
}
