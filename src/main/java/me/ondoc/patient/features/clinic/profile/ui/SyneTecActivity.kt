/*
 * Opens a Compose screen whose navigation starts at the SyneTec destination. One of two launch
 * helpers puts a Parcelable mode into the Intent. onCreate reads that mode back from the extras
 * and passes it to setupNavigation. The activity cannot start without a mode.
 */
package me.ondoc.patient.features.clinic.profile.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import app.intent.BaseActivity
import app.navigation.destinations.Destinations
import app.nav.setupNavigation

class SyneTecActivity : BaseActivity() {

    companion object {

        /**
         * Builds the Clinic mode from the compact-view flag and the clinic id, in that order, and
         * starts the activity.
         */
        fun launch(context: Context, clinicId: Long, isCompactView: Boolean) {
            val intent = Intent(context, SyneTecActivity::class.java).apply {
                // With the standard launch mode, CLEAR_TOP removes any activities above an
                // existing SyneTecActivity in the task, and that instance is recreated with this
                // new Intent.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(
                    MODE_KEY,
                    Destinations.SyneTec.Mode.Clinic(isCompactView, clinicId),
                )
            }

            context.startActivity(intent)
        }

        /**
         * Starts the activity in the Other mode, which carries no clinic id.
         */
        fun launchDefault(context: Context) {
            val intent = Intent(context, SyneTecActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(
                    MODE_KEY,
                    Destinations.SyneTec.Mode.Other,
                )
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val extras = intent.extras
            val mode = if (extras != null) {
                // From Tiramisu on, the class-typed getParcelable overload is used. Older releases
                // only have the untyped generic call.
                val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable(MODE_KEY, Destinations.SyneTec.Mode::class.java)
                } else {
                    extras.getParcelable<Destinations.SyneTec.Mode>(MODE_KEY)
                }
                // If extras exist but hold nothing under MODE_KEY, this throws
                // IllegalStateException. If there are no extras at all, mode is null and the
                // requireNotNull below throws IllegalArgumentException.
                checkNotNull(parcelable) { "No required Parcelable for key: $MODE_KEY in the bundle: $extras" }
            } else {
                null
            }

            setupNavigation(
                this@SyneTecActivity,
                Destinations.SyneTec(requireNotNull(mode)),
            )
        }
    }
}

/**
 * This key is private to this file, so only the two launch helpers write it.
 */
private const val MODE_KEY = "MODE_KEY"
