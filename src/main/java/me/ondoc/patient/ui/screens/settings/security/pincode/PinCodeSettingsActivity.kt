/*
 * Opens the PIN code settings screen as its own activity, hosting PinCodeSettingsFragment from the
 * same package, which is why that class needs no import.
 */
package me.ondoc.patient.ui.screens.settings.security.pincode

import android.content.Context
import android.content.Intent
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class PinCodeSettingsActivity : BaseSimpleActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(newIntent(context, PinCodeSettingsActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        }
    }

    override fun fragmentClassName(): String { return PinCodeSettingsFragment::class.java.name }
}
