/*
 * Shows EsiaSettingsFragment. It passes the caller's "source" under the same plain key that the
 * fragment reads from its arguments for analytics.
 */
package me.ondoc.patient.ui.screens.settings

import android.content.Context
import app.ui.BaseSimpleActivity
import app.intent.newIntent

class EsiaActivity : BaseSimpleActivity() {
    override fun fragmentClassName(): String = EsiaSettingsFragment::class.java.name

    companion object {
        fun start(context: Context, source: String) {
            context.startActivity(context.newIntent<EsiaActivity>(
                "source" to source
            ))
        }
    }
}
