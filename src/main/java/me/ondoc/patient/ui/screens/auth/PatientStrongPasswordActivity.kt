/*
 * Opens the create-password screen, hosting CreatePasswordFragment. Both system Back and toolbar
 * Up open the fragment's cancel-auth dialog instead of closing the screen. start passes three
 * options in extras: whether to show clinic connection, whether to show high security, and an
 * optional source.
 */
package me.ondoc.patient.ui.screens.auth

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.MenuItem
import app.auth.ui.CreatePasswordFragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class PatientStrongPasswordActivity : BaseSimpleActivity() {
    /**
     * Since super is skipped, Back never finishes the screen directly, and it does nothing if the
     * fragment is not found under the tag.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        (findFragmentByTag(fragmentTag) as? CreatePasswordFragment)?.showCancelAuthDialog()
    }

    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == android.R.id.home) {
        (findFragmentByTag(fragmentTag) as? CreatePasswordFragment)?.showCancelAuthDialog()
        true
    } else super.onOptionsItemSelected(item)

    override fun fragmentClassName() = fragmentTag

    companion object {
        /**
         * Defaults: no clinic-connect prompt, high security shown, and a null source.
         */
        fun start(context: Context, showConnectToClinic: Boolean = false, showHighSecurity: Boolean = true, source: String? = null) {
            val intent = context.newIntent<PatientStrongPasswordActivity>(
                "extra::show_clinic_connect" to showConnectToClinic,
                "SHOW_HIGH_SECURITY" to showHighSecurity,
                "source" to source
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    override val fragmentTag = CreatePasswordFragment::class.java.name
}
