/*
 * Opens a URI for viewing by delegating to openCustomTab on the receiving Context.
 */
package app.intent

import android.content.Context
import android.net.Uri
import app.ui.util2.openCustomTab

fun Context.viewUri(uri: Uri) {
    openCustomTab(uri)
}
