/*
 * Builds the intent for the two-factor step, hosting LoginCredentialsFragment with the email and
 * password in extras. createIntent returns the intent instead of starting it, so the caller
 * decides how to launch it. Back runs the default handling and then sets a cancelled result.
 */
package me.ondoc.patient.ui.screens.auth

import android.content.Context
import android.content.Intent
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class PatientTwoFactorAuthActivity : BaseSimpleActivity() {
    override fun fragmentClassName() = fragmentTag

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED)
    }

    companion object {
        fun createIntent(
            context: Context,
            email: String,
            password: String
        ): Intent {
            val intent = context.newIntent<PatientTwoFactorAuthActivity>(
                "EMAIL_EXTRA" to email,
                "EXTRA_PASSWORD" to password
            )
            // CLEAR_TOP is set here, but it only takes effect when the caller starts the returned
            // intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }
    }

    override val fragmentTag = LoginCredentialsFragment::class.java.name
}
