package me.ondoc.patient.ui.screens.auth

import android.content.Context
import android.content.Intent
import app.intent.newIntent
import app.ui.BaseResultActivity
import analytics.Analytics

class PatientAuthActivity : BaseResultActivity() {
    override fun provideFragmentTag() = PatientAuthFragment::class.java.name

    companion object {
        fun start(context: Context, clearTask: Boolean = false) {
            val intent = context.newIntent<PatientAuthActivity>()
            // Only the non-clearing start keeps CLEAR_TOP.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Assigning flags replaces CLEAR_TOP, so a cleared start carries only NEW_TASK and
            // CLEAR_TASK.
            if (clearTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The view event is logged before the screen is actually shown.
            Analytics.logEvent("Login screen view")
            context.startActivity(intent)
        }
    }
}
