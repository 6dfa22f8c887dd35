/*
 * Hosts DoctorsPrivacyFragment in the base single-fragment activity. start adds CLEAR_TOP, so an
 * instance already in the task is reached by closing the activities above it.
 */
package me.ondoc.patient.ui.screens.settings.privacy

import android.content.Context
import android.content.Intent
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class PrivacyActivity : BaseSimpleActivity() {

    override val fragmentName: String get() = DoctorsPrivacyFragment::class.java.name

    companion object {
        fun start(context: Context) {
            val intent = newIntent<PrivacyActivity>(context)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
