/*
 * Shows AccountManagementFragment inside the base single-fragment activity through the
 * fragmentName getter. start launches it with CLEAR_TOP, which closes activities stacked above an
 * existing instance in the task.
 */
package me.ondoc.patient.ui.screens.settings.management

import android.content.Context
import android.content.Intent
import app.intent.newIntent
import app.ui.BaseSimpleActivity
import app.management.AccountManagementFragment

class AccountManagementActivity : BaseSimpleActivity() {

    override val fragmentName: String get() = AccountManagementFragment::class.java.name

    companion object {
        fun start(context: Context) {
            val intent = newIntent<AccountManagementActivity>(context)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
