/*
 * Hosts LoyaltyOfferListFragment for one program. The up button just finishes the screen, and
 * launching is gated by FeatureGate.
 */
package me.ondoc.patient.ui.screens.loyalty

import android.app.Activity
import android.view.MenuItem
import app.ui.BaseSimpleActivity
import app.intent.newIntent
import loyalty.LoyaltyOfferListFragment
import support.FeatureGate

class LoyaltyOffersActivity : BaseSimpleActivity() {

    override val fragmentClassName: String = LoyaltyOfferListFragment::class.java.name

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {

        fun launch(activity: Activity, programId: Long) {
            // When FeatureGate.isAllowed returns false, nothing starts and the caller is not told.
            if (FeatureGate.isAllowed(activity)) {
                activity.startActivity(activity.newIntent(LoyaltyOffersActivity::class.java, "extra::program_id" to programId))
            }
        }
    }
}
