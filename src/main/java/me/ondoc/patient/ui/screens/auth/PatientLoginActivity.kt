/*
 * Opens the login screen for a given login, hosting LoginFragment. Every creation clears the
 * first-time-registration flag in the shared preferences, so later code reading that key sees
 * false once this screen has been shown.
 */
package me.ondoc.patient.ui.screens.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.bootstrap.AppInjector
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class PatientLoginActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = fragmentTag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on each onCreate, including recreation after a configuration change, and it
        // always writes false.
        AppInjector.appComponent.preferences.putBoolean(
                "consts::show_first_time_registration",
                false
        )
    }

    companion object {

        /**
         * loginType defaults to an empty string, but a caller may still pass null, which is stored
         * as the extra.
         */
        fun start(context: Context, login: String, loginType: String? = "") {
            val instance = context.newIntent<PatientLoginActivity>(
                    "extra::user_login" to login,
                    "login_type" to loginType
            )
            instance.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(instance)
        }

    }

    override val fragmentTag = LoginFragment::class.java.name
}
