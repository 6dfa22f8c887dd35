/*
 * Hosts the app-update navigation flow, starting at the destination passed in the intent. A
 * process-wide AtomicBoolean set by launch() and the lifecycle callbacks lets only one launch
 * through while the screen is starting or visible. Pause, stop and back clear the flag, and start
 * and resume set it. onCreate reads the destination back from the extras under the same key.
 */
package me.ondoc.patient.features.app.update.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.R
import app.navigation.destinations.Destinations
import app.navigation.destinations.Destinations.AppUpdate as Destination
import app.intent.BaseActivity
import app.nav.NavDestinationKey
import app.nav.setupNavigation
import java.util.concurrent.atomic.AtomicBoolean

class AppUpdateActivity : BaseActivity() {

    override fun onBackPressed() {
        isActive.set(false)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // API 33 and later use the typed getParcelable. A missing extra fails in checkNotNull,
            // and a missing extras bundle fails in requireNotNull.
            val destinationKey = requireNotNull(
                intent.extras?.let { extras ->
                    val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                        extras.getParcelable(Launcher.DESTINATION_KEY_EXTRA, NavDestinationKey::class.java)
                    } else {
                        extras.getParcelable<NavDestinationKey>(Launcher.DESTINATION_KEY_EXTRA)
                    }
                    checkNotNull(parcelable) {
                        "No required Parcelable for key: ${Launcher.DESTINATION_KEY_EXTRA} in the bundle: $extras"
                    }
                }
            )

            setupNavigation(this@AppUpdateActivity, startDestination = destinationKey)
        }
    }

    override fun onPause() {
        isActive.set(false)
        super.onPause()
    }

    override fun onResume() {
        isActive.set(true)
        super.onResume()
    }

    override fun onStart() {
        isActive.set(true)
        super.onStart()
    }

    override fun onStop() {
        isActive.set(false)
        super.onStop()
    }

    companion object Launcher {

        /**
         * Kept in the companion, so it is shared by all instances and every launch() caller in the
         * process.
         */
        private val isActive = AtomicBoolean(false)

        fun launch(activity: Activity, destination: Destination) {
            // compareAndSet flips the flag to true at once, so a second call made before the
            // activity starts returns without launching.
            if (!isActive.compareAndSet(false, true)) return
            val intent = Intent(activity, AppUpdateActivity::class.java).apply {
                // Force replaces the whole task. Soft removes the activities above an
                // existing instance. Other destinations add no flags.
                if (destination == Destinations.Update.ForceUpdateDestination) {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                } else if (destination == Destinations.Updates.SoftAppUpdate) {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                putExtra(DESTINATION_KEY_EXTRA, destination)
            }
            activity.startActivity(intent)

            // The fade pair is applied right after startActivity so that it replaces the default
            // transition for this launch.
            activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
        }

        /**
         * Shared by launch() when writing the extra and by onCreate when reading it.
         */
        const val DESTINATION_KEY_EXTRA = "DESTINATION_KEY"
    }
}
