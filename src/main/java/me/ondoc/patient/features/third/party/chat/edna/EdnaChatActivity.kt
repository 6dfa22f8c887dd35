/*
 * Shows the third-party chat screen. Before the activity uses its context, it rebuilds that
 * context with the locale from an injected LocaleProvider. onCreate then initializes the chat, and
 * back presses go to the ChatFragment first.
 */
package me.ondoc.patient.features.third.party.chat.edna

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import im.threads.ui.fragments.ChatFragment
import java.util.Locale
import me.ondoc.patient.R
import org.koin.android.ext.android.inject
import ui.ChatInitializer
import app.locale.LocaleProvider
import util.LocaleWrapper

class EdnaChatActivity : AppCompatActivity(R.layout.activity_edna_chat) {
    private val viewModel: LocaleProvider by inject()

    override fun attachBaseContext(newBase: Context) {
        LocaleWrapper.wrap(newBase) {
            val locale = viewModel.locale
            Locale.setDefault(locale)

            val config = newBase.resources.configuration
            config.setLocale(locale)

            // Passing the configured context to super makes this activity's resources resolve in
            // the provider's locale.
            super.attachBaseContext(newBase.createConfigurationContext(config))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ChatInitializer.init(this)
    }

    override fun onBackPressed() {
        val fragment =
            (supportFragmentManager.findFragmentById(R.id.frChatContainer) as? ChatFragment)
                ?: return

        // When the container holds no ChatFragment, the early return swallows the press and the
        // activity stays. Otherwise the default back runs only if the fragment's onBackPressed
        // returns true.
        if (fragment.onBackPressed()) {
            super.onBackPressed()
        }
    }
}
