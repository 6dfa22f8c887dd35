/*
 * Wraps Context.getSystemService lookups in typed extension functions that cast the returned
 * service to its manager class. Two View helpers build on them: prepareInput requests focus and
 * then calls showSoftKeyboard, which asks the InputMethodManager to show the keyboard for that
 * view.
 */
package app.extensions

import android.app.AlarmManager
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager

fun Context.getAlarmManager(): AlarmManager {
    // The cast is non-nullable, so it throws if getSystemService returns null; every getter in
    // this file behaves the same way.
    return getSystemService(Context.ALARM_SERVICE) as AlarmManager
}

fun Context.getConnectivityManager(): ConnectivityManager {
    return getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}

fun Context.getDownloadManager(): DownloadManager {
    return getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
}

fun Context.getInputMethodManager(): InputMethodManager {
    return getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

fun Context.getLayoutInflater(): LayoutInflater {
    return getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
}

val Context.inflater: LayoutInflater
    get() = getLayoutInflater()

/** The same inflater, under the property name most callers read. */
val Context.layoutInflater: LayoutInflater
    /**
     * The property getter would otherwise compile to the same JVM signature as the
     * getLayoutInflater extension function above, getLayoutInflater(Context), and the two would
     * clash.
     */
    @JvmName("layoutInflaterOf") get() = getLayoutInflater()

fun Context.getNotificationManager(): NotificationManager {
    return getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}

fun Context.getVibrator(): Vibrator {
    return getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
}

/** Opens the soft keyboard for this (focused) view. */
fun android.view.View.showSoftKeyboard() {
    context.getInputMethodManager().showSoftInput(this, 0)
}

/** Focuses this input and opens the keyboard for it. */
fun android.view.View.prepareInput() {
    // Focus is requested before the keyboard is asked for, so the input method shows for this
    // view.
    requestFocus()
    showSoftKeyboard()
}
