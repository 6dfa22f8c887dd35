package app.ui.util2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * The builder gets this context's color state list before it opens the uri.
 */
fun Context.openCustomTab(uri: Uri) {
    CustomTabsIntent.Builder().apply {
        setDefaultColorSchemeParams(ColorStateFactory.buildColorStateList(context = this@openCustomTab))
    }.build().launchUrl(this, uri)
}

@Suppress("unused")
fun Context.openUrl(url: String) {
    val uri = Uri.parse(url)
    openCustomTab(uri)
}

/** The same openers for callers that pass the context. */
object UriIntents {
    fun openUrl(context: Context, url: String) = context.openUrl(url)

    /** Hands the uri (a web link, geo:...) to whatever app views it. */
    fun open(context: Context, uri: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: ActivityNotFoundException) {
            // No installed app views this uri.
        }
    }
}
