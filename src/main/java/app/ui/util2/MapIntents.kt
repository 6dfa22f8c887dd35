package app.ui.util2

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a point in a map app through a geo: uri; with no app for it, nothing happens.
 */
object MapIntents {

    fun openMap(context: Context, latitude: Double, longitude: Double) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude"))
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    fun open(context: Context, latitude: Double, longitude: Double) = openMap(context, latitude, longitude)
}
