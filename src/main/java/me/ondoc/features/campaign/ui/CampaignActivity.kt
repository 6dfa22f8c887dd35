/*
 * Opens the campaign screen. start puts the campaign id into the launch intent, and onCreate reads
 * it back and hands it to the navigation setup as the Campaign destination.
 */
package me.ondoc.features.campaign.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.intent.BaseActivity
import app.navigation.destinations.Destinations
import app.nav.setupNavigation

class CampaignActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Throws if the intent has no extras bundle.
            setupNavigation(this, Destinations.Campaign(requireNotNull(intent.extras?.getLong(CAMPAIGN_ID_KEY))))
        }
    }

    companion object {
        private const val CAMPAIGN_ID_KEY = "CAMPAIGN_ID_KEY"

        fun start(context: Context, campaignId: Long) {
            context.startActivity(Intent(context, CampaignActivity::class.java).apply {
                // CLEAR_TOP removes activities above an existing instance of this screen.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(CAMPAIGN_ID_KEY, campaignId)
            })
        }
    }
}
