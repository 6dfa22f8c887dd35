/*
 * Opens the screen shown when a login phone already has an account, passing the phone in an extra
 * and hosting EsiaAccountExistsFragment.
 */
package me.ondoc.patient.ui.screens.auth

import android.content.Context
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class EsiaAccountExistsActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String {
        return fragmentTag
    }

    companion object {
        fun start(context: Context, phone: String) {
            context.startActivity(
                context.newIntent<EsiaAccountExistsActivity>(
                    "extra::user_login" to phone
                )
            )
        }
    }

    override val fragmentTag = EsiaAccountExistsFragment::class.java.name
}
