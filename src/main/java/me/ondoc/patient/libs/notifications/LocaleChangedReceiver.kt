/*
 * Reapplies the app locale when the system announces a locale change.
 */
package me.ondoc.patient.libs.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lokalise.sdk.LokaliseContextWrapper
import locale.LocaleHelper

class LocaleChangedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A receiver can be sent other actions, so anything else is ignored.
        if (intent.action != Intent.ACTION_LOCALE_CHANGED) {
            return
        }
        applyLocale(context)
    }

    /**
     * Public so it can be called directly; the context is wrapped by Lokalise before LocaleHelper
     * sets the locale.
     */
    fun applyLocale(context: Context) {
        val newContext = LokaliseContextWrapper.wrap(context)
        LocaleHelper.setLocale(newContext)
    }
}
