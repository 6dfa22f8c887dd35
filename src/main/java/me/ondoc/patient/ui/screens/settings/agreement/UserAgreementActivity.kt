/*
 * Hosts AgreementConfirmFragment in the base single-fragment activity, named through fragmentName.
 * The up button closes the screen, and start launches it with CLEAR_TOP, so activities above an
 * existing instance in the task are closed.
 */
package me.ondoc.patient.ui.screens.settings.agreement

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import agreement.AgreementConfirmFragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class UserAgreementActivity : BaseSimpleActivity() {
    override val fragmentName: String = AgreementConfirmFragment::class.java.name

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // Returning true marks the up press as handled, so the base class never also processes
            // it.
            item.itemId == android.R.id.home -> true.also {
                finish()
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    companion object {
        fun start(context: Context) {
            val intent = newIntent<UserAgreementActivity>(context)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
