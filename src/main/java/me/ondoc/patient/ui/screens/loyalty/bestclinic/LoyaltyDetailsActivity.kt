/*
 * Hosts BestClinicLoyaltyFragment as its single screen; the start helper builds an explicit intent
 * for this activity from any Context and launches it with no extras.
 */
package me.ondoc.patient.ui.screens.loyalty.bestclinic

import android.content.Context
import app.ui.BaseSimpleActivity
import me.ondoc.patient.ui.screens.loyalty.bestclinic.BestClinicLoyaltyFragment
import app.intent.newIntent

class LoyaltyDetailsActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String {
        return BestClinicLoyaltyFragment::class.java.name
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(context.newIntent(LoyaltyDetailsActivity::class.java))
        }
    }
}
