/*
 * Hosts the marketing details fragment and gives callers one entry point that launches it with a
 * category and records the click in analytics.
 */
package me.ondoc.patient.ui.screens.marketing.details

import analytics.Analytics
import android.content.Context
import app.ui.BaseSimpleActivity
import app.intent.newIntent
import marketing.details.MarketingDetailsFragment

class MarketingDetailsActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = MarketingDetailsFragment::class.java.name

    companion object {

        /**
         * The category id and title travel as the "CATEGORY_ID" and "CATEGORY_TITLE" extras; the
         * title is also sent to analytics as the widget name, after the launch call.
         */
        fun open(categoryId: Int, categoryTitle: String, context: Context) {
            val intent = newIntent(context, MarketingDetailsActivity::class.java)
            intent.putExtra("CATEGORY_ID", categoryId)
            intent.putExtra("CATEGORY_TITLE", categoryTitle)
            context.startActivity(intent)
            Analytics.logEvent("Services widget click", mapOf(Pair("widget name", categoryTitle)))
        }

    }

}
