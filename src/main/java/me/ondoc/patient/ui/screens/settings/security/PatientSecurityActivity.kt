/*
 * Opens the patient security settings as a separate activity hosting PatientSecurityFragment;
 * CLEAR_TOP brings an instance already in the task forward and clears whatever sits above it.
 */
package me.ondoc.patient.ui.screens.settings.security

import android.content.Context
import android.content.Intent
import app.intent.newIntent
import app.security2.PatientSecurityFragment
import app.ui.BaseSimpleActivity

class PatientSecurityActivity : BaseSimpleActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(newIntent(context, PatientSecurityActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        }
    }

    override fun fragmentClassName(): String = PatientSecurityFragment::class.java.name
}
