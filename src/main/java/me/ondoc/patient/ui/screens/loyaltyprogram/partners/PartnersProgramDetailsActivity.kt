/*
 * Shows one partner program's details by naming PartnersProgramDetailsFragment as the fragment to
 * host. start passes the selected list model as an intent extra.
 */
package me.ondoc.patient.ui.screens.loyaltyprogram.partners

import android.app.Activity
import android.view.MenuItem
import me.ondoc.patient.data.models.vm.AlsaTroListViewModel
import partnerdetails.PartnersProgramDetailsFragment
import app.ui.BaseSimpleActivity
import app.intent.newIntent

class PartnersProgramDetailsActivity : BaseSimpleActivity() {
    private val className: String = PartnersProgramDetailsFragment::class.java.name

    override fun getClassName(): String = className

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (Up) button finishes this activity and returns to whatever is below it; every
        // other item goes to the base handling.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val EXTRA_VERY_IMPORTANT_DATA = "extra::very_important_data"

        /**
         * The model is stored under a private key, so code reading it back needs the same key
         * string.
         */
        fun start(activity: Activity, model: AlsaTroListViewModel) {
            activity.startActivity(newIntent<PartnersProgramDetailsActivity>(activity, EXTRA_VERY_IMPORTANT_DATA to model))
        }
    }
}
