/*
 * Hosts the loyalty card send screen by returning LoyaltyCardSendFragment's class name from
 * getClassName to BaseSimpleActivity.
 */
package me.ondoc.patient.ui.screens.loyaltyprogram.card

import app.loyalty2.LoyaltyCardSendFragment
import app.ui.BaseSimpleActivity

class LoyaltyCardSendActivity : BaseSimpleActivity() {
    override fun getClassName(): String = LoyaltyCardSendFragment::class.java.name

    companion object {
    }
}
