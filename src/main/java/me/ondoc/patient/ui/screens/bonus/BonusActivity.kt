/*
 * Hosts BonusFragment in a simple activity. fragmentClassName returns the stored class name, and
 * start launches the activity with an intent that carries no extras.
 */
package me.ondoc.patient.ui.screens.bonus

import android.content.Context
import app.ui.BaseSimpleActivity
import app.bonus.BonusFragment
import app.intent.newIntent

class BonusActivity : BaseSimpleActivity() {

    override val fragmentName: String = BonusFragment::class.java.name

    companion object {
        fun start(context: Context) = context.startActivity(context.newIntent<BonusActivity>())
    }

    override fun fragmentClassName() = fragmentName
}
