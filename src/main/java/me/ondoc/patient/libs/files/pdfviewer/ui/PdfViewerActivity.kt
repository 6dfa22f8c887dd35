/*
 * Opens a Compose screen whose navigation starts at the destination passed in the launch intent.
 * launch stores the destination as a Parcelable extra under "DESTINATION_KEY". onCreate reads it
 * back inside setContent and hands it to setupNavigation as the start destination.
 */
package me.ondoc.patient.libs.files.pdfviewer.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import app.nav.NavDestinationKey
import app.nav.setupNavigation
import app.navigation.destinations.Destinations
import core.BaseComposeActivity

class PdfViewerActivity : BaseComposeActivity() {

    companion object {
        fun launch(context: Context, destination: Destinations.PdfViewer) {
            context.startActivity(
                Intent(context, PdfViewerActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("DESTINATION_KEY", destination)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val extras = intent.extras
            // Missing extras make requireNotNull throw IllegalArgumentException, and extras
            // without the key make checkNotNull throw IllegalStateException naming the bundle. A
            // stored value that is not a NavDestinationKey fails the cast.
            val key = requireNotNull(
                if (extras != null) {
                    // API 33 added the typed getParcelable overload, so older releases fall back
                    // to the untyped one.
                    val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                        extras.getParcelable("DESTINATION_KEY", NavDestinationKey::class.java)
                    } else {
                        extras.getParcelable("DESTINATION_KEY")
                    }
                    checkNotNull(parcelable) {
                        "No required Parcelable for key: DESTINATION_KEY in the bundle: $extras"
                    } as NavDestinationKey
                } else {
                    null
                }
            )
            setupNavigation(this, startDestination = key)
        }
    }

}
