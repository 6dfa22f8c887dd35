/*
 * Opens the loyalty program info screen. start builds an intent for this activity, and
 * getClassName names LoyaltyProgramInfoFragment for the CancelableActivity base.
 */
package me.ondoc.patient.ui.screens.loyaltyprogram.card

import android.content.Context
import android.content.Intent
import app.loyalty2.LoyaltyProgramInfoFragment
import app.ui.CancelableActivity
import app.intent.newIntent

class LoyaltyProgramInfoActivity : CancelableActivity() {
    private val className: String = LoyaltyProgramInfoFragment::class.java.name

    override fun getClassName(): String = className

    companion object {
        fun start(context: Context) {
            val intent = newIntent<LoyaltyProgramInfoActivity>(context)
            // With SINGLE_TOP, if this activity is already on top of the task, that instance gets
            // the intent instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }
}
