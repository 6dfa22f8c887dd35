/*
 * Copies plain text to the system clipboard, using a Context extension that fetches the clipboard
 * service.
 */
package app.ui.util2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

fun Context.copyToClipboard(text: String) {
    // The text is used both as the clip's label and as its content.
    val clipData = ClipData.newPlainText(text, text)
    clipboardManager.setPrimaryClip(clipData)
}

val Context.clipboardManager
    get(): ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
