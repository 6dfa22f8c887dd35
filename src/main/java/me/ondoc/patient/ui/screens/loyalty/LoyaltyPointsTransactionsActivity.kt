/*
 * Hosts LoyaltyTransactionsFragment for one program. The up button finishes the screen, and
 * launching is gated by FeatureGate. An optional month count is added as an extra only when it is
 * given.
 */
package me.ondoc.patient.ui.screens.loyalty

import android.app.Activity
import android.view.MenuItem
import app.ui.BaseSimpleActivity
import app.intent.newIntent
import loyalty.LoyaltyTransactionsFragment
import support.FeatureGate

class LoyaltyPointsTransactionsActivity : BaseSimpleActivity() {

    override val fragmentClassName: String = LoyaltyTransactionsFragment::class.java.name

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {

        fun launch(activity: Activity, programId: Long, expireBeforeMonths: Int?) {
            if (FeatureGate.isAllowed(activity)) {
                val intent = activity.newIntent(LoyaltyPointsTransactionsActivity::class.java, "extra::program_id" to programId)
                // When expireBeforeMonths is null, the FILTER_EXPIRE_BEFORE_DATE extra is left out
                // entirely, so the receiver finds no key. A value such as 3 is stored as an Int
                // extra.
                if (expireBeforeMonths != null) {
                    intent.putExtra("FILTER_EXPIRE_BEFORE_DATE", expireBeforeMonths)
                }
                activity.startActivity(intent)
            }
        }
    }
}
