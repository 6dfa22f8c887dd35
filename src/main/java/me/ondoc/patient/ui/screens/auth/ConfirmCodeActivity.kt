/*
 * Shows the confirm-code screen by hosting ConfirmCodeFragment, looked up again by its class-name
 * tag. Both system Back and the toolbar Up button call the fragment's logout instead of just
 * closing the screen. The companion offers two launchers, both with CLEAR_TOP: a plain one, and
 * one that also passes a phone login target in an extra.
 */
package me.ondoc.patient.ui.screens.auth

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.MenuItem
import app.intent.newIntent
import app.login.LoginViewModel
import app.ui.BaseSimpleActivity

class ConfirmCodeActivity: BaseSimpleActivity() {
    override val fragmentTag = ConfirmCodeFragment::class.java.name

    /**
     * super is not called, so Back never closes the screen by itself, and if the fragment is not
     * found under the tag, Back does nothing.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        (findFragmentByTag(fragmentTag) as? ConfirmCodeFragment)?.logout()
    }

    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == android.R.id.home) {
        (findFragmentByTag(fragmentTag) as? ConfirmCodeFragment)?.logout()
        // Returning true marks Up as handled, so the base class never runs its own Up handling for
        // this screen.
        true
    } else super.onOptionsItemSelected(item)

    override fun fragmentClassName() = fragmentTag

    companion object {
        fun start(context: Context) {
            val intent = context.newIntent<ConfirmCodeActivity>()
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }

        fun startTelemed(context: Context, telemedLogin: LoginViewModel.LoginTarget.Phone) {
            val intent = context.newIntent<ConfirmCodeActivity>("TELEMED_LOGIN_KEY" to telemedLogin)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
