/*
 * Hosts AgreementConfirmFragment for confirming the patient agreement. Back opens the fragment's
 * cancel dialog instead of closing the screen, and every options item, Up included, is ignored.
 * start passes two flags in extras, registration and finish-on-confirm, and reuses an existing
 * instance with CLEAR_TOP.
 */
package me.ondoc.patient.ui.screens.auth

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.MenuItem
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class PatientAgreementConfirmCodeActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = fragmentTag

    /**
     * super is skipped, so leaving the screen depends on what the cancel dialog does.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        (findFragmentByTag(fragmentTag) as? AgreementConfirmFragment)?.showCancelDialog()
    }

    // No menu item, Up included, is handled on this screen
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return false
    }

    companion object {
        /**
         * Both flags default to false, so a bare start(context) means no registration and no
         * finish-on-confirm.
         */
        fun start(context: Context, isRegistration: Boolean = false, finishOnConfirm: Boolean = false) {
            val instance = context.newIntent<PatientAgreementConfirmCodeActivity>(
                "extra_is_registration" to isRegistration,
                "extra_finish_on_confirm" to finishOnConfirm
            )
            instance.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(instance)
        }
    }

    override val fragmentTag = AgreementConfirmFragment::class.java.name
}
