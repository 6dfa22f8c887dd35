/*
 * Hosts ChangePasswordFragment in a BaseResultActivity. start uses plain startActivity, so the
 * caller gets no result callback.
 */
package me.ondoc.patient.ui.screens.settings.security.password

import android.content.Context
import android.content.Intent
import app.intent.newIntent
import app.ui.BaseResultActivity
import ui.changepassword.ChangePasswordFragment

class PatientChangePasswordActivity : BaseResultActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(newIntent(context, PatientChangePasswordActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        }
    }

    override fun fragmentClassName(): String { return ChangePasswordFragment::class.java.name }

}
