/*
 * Hosts the campaign filter fragment in a result-style activity, closes on the toolbar Up arrow,
 * and is started through its companion with the clinic id stored in the intent extras under the
 * key "extra::clinic_id".
 */
package me.ondoc.patient.ui.screens.clinics.campaign

import android.content.Context
import android.view.MenuItem
import campaign.filter.CampaignFilterFragment
import app.intent.newIntent
import app.ui.BaseResultActivity

class ClinicCampaignListActivity : BaseResultActivity() {

    override fun fragmentClassName(): String = CampaignFilterFragment::class.java.name

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object Navigator {

        /**
         * This path uses plain startActivity, so the caller gets no result back.
         */
        fun start(
            context: Context,
            clinicId: Long
        ) {
            context.startActivity(
                newIntent(
                    context,
                    ClinicCampaignListActivity::class.java,
                    "extra::clinic_id" to clinicId
                )
            )
        }
    }
}
