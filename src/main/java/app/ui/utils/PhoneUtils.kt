/*
 * Starts a phone call or opens the dialer for a number, and returns false instead of throwing when
 * the activity cannot be started.
 */
package app.ui.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.call(number: String) : Boolean {
    return try {
        // ACTION_CALL places the call at once and needs the CALL_PHONE permission; a
        // SecurityException from startActivity is caught below.
        startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$number")))
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

fun Context.dial(number: String) : Boolean {
    return try {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
