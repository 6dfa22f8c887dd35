/*
 * Starts a screen for a given events mode and builds navigation from it. launch stores the mode as
 * a Parcelable extra under "MODE_KEY", and onCreate reads it back under the same key while
 * composing content and hands it to setupNavigation.
 */
package me.ondoc.patient.features.events.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import app.intent.BaseActivity
import app.nav.NavDestinationKey
import app.nav.setupNavigation
import app.navigation.destinations.Destinations.EventsMode

class EventsActivity : BaseActivity() {

    companion object {
        fun launch(
            context: Context,
            mode: EventsMode
        ) {
            val intent = Intent(context, EventsActivity::class.java)
            // With CLEAR_TOP, if an instance is already in the task, the activities above it are
            // removed instead of a second copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("MODE_KEY", mode)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // requireNotNull fails when the intent carries no extras at all, and the checkNotNull
            // below fails when the key is missing or holds a different type.
            val mode = requireNotNull(intent.extras?.let { extras ->
                val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                    extras.getParcelable("MODE_KEY", NavDestinationKey::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getParcelable<NavDestinationKey>("MODE_KEY")
                }
                checkNotNull(parcelable) { "No required Parcelable for key: MODE_KEY in the bundle: $extras" }
            })
            setupNavigation(this, mode)
        }
    }
}
