/*
 * Opens the restore-password confirmation screen, passing the login and a RestoreMode in extras.
 * RestoreMode is a sealed, parcelable set of three object modes, so the hosted fragment can tell
 * start, reset and change apart after reading it back from the intent.
 */
package me.ondoc.patient.ui.screens.auth

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class PatientConfirmRestorePasswordActivity : BaseSimpleActivity() {
    override fun fragmentClassName() = fragmentTag

    companion object {
        fun start(mode: RestoreMode, activity: Activity, login: String) {
            val intent = activity.newIntent<PatientConfirmRestorePasswordActivity>(
                "extra::user_login" to login,
                "MODE" to mode
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }

    /**
     * Parcelable is what lets a mode travel as an intent extra. Since each mode is an object,
     * there is exactly one instance of each.
     */
    sealed interface RestoreMode : Parcelable {
        @Parcelize object StartMode: RestoreMode
        @Parcelize object ResetMode: RestoreMode
        @Parcelize object ChangeMode: RestoreMode
    }

    override val fragmentTag = ConfirmRestorePasswordFragment::class.java.name
}
