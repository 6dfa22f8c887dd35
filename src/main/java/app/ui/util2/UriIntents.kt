package app.ui.util2

import android.content.Context
import android.net.Uri

/**
 * The builder gets this context's color state list before it opens the uri.
 */
fun Context.openCustomTab(uri: Uri) {
    t.b_2.d_2().apply {
        c(ColorStateFactory.buildColorStateList(context = this@openCustomTab))
    }.a().a(this, uri)
}

@Suppress("unused")
fun Context.openUrl(url: String) {
    val uri = Uri.parse(url)
    openCustomTab(uri)
}
