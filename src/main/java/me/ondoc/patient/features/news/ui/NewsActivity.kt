/*
 * Shows a single news item's details in its own activity. start() stores the id as a Long extra,
 * and onCreate() passes it to setupNavigation as the NewsDetails destination.
 */
package me.ondoc.patient.features.news.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.intent.BaseActivity
import app.navigation.destinations.Destinations
import app.nav.setupNavigation

class NewsActivity : BaseActivity() {

    companion object {

        private const val NEWS_ID_KEY = "NEWS_ID_KEY"

        fun start(context: Context, newsSessionId: Long) {
            val intent = Intent(context, NewsActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(NEWS_ID_KEY, newsSessionId)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Bundle.getLong returns 0 for a missing key, so this fails only when the intent has
            // no extras at all.
            val newsId = requireNotNull(intent.extras?.getLong(NEWS_ID_KEY))
            setupNavigation(this, Destinations.NewsDetails(newsId))
        }
    }
}
