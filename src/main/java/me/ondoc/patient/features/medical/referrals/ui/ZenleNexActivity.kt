/*
 * Hosts the ZenleNex navigation destination in its own activity. start() puts the default Mode
 * into the intent as a Parcelable extra, and onCreate() reads that Mode back and passes it to
 * setupNavigation inside the Compose content. Launches that skip start() and carry no Mode extra
 * make onCreate throw.
 */
package me.ondoc.patient.features.medical.referrals.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import app.intent.BaseActivity
import app.navigation.destinations.Destinations
import app.nav.setupNavigation

class ZenleNexActivity : BaseActivity() {

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, ZenleNexActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val mode = Destinations.Medical.ZenleNex.Mode.Default
            intent.putExtra(MODE_KEY, mode)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val mode = requireNotNull(
                intent.extras?.let { extras ->
                    val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                        // The typed getParcelable overload exists only from API 33, so older
                        // releases use the deprecated untyped call instead.
                        extras.getParcelable(MODE_KEY, Destinations.Medical.ZenleNex.Mode::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getParcelable<Destinations.Medical.ZenleNex.Mode>(MODE_KEY)
                    }
                    checkNotNull(parcelable) { "No required Parcelable for key: $MODE_KEY in the bundle: $extras" }
                }
            )
            setupNavigation(this, Destinations.Medical.ZenleNex(mode))
        }
    }

}

private const val MODE_KEY = "MODE_KEY"
