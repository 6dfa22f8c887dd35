@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.ui.common

import android.content.Context
import android.os.Build
import android.os.Bundle
import app.ui.util2.setWindowColors
import androidx.appcompat.app.AppCompatActivity
import com.lokalise.sdk.LokaliseContextWrapper
import app.context.attachWithContext as attach
import logging.FirebaseLogger
import org.koin.android.ext.android.getKoinScope

/**
 * Activity, которое в зависимости от текущей темы применяет тему на себя.
 * Только в onCreate, не слушает изменения
 */
abstract class ThemedActivity : AppCompatActivity() {

    private val coordinator: FirebaseLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<FirebaseLogger>(FirebaseLogger::class, null, null)
    }

    override fun attachBaseContext(newBase: Context) {
        attach(newBase) {
            super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
        }
    }

    /**
     * As a member, this takes precedence inside ThemedActivity over the AppCompatActivity.applyTheme
     * extension with the same name.
     */
    fun applyTheme() {
        val themeProvider: ThemeProvider = getKoinScope().get(ThemeProvider::class, null, null)
        setTheme(themeProvider.themeResId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTheme()
        // navigationBarDividerColor exists only from API 28, so older devices skip the divider
        // colour and keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.navigationBarDividerColor = getColor(R.color.uikit_disabled_gray_50_alpha)
        }
        // Runs on every API level, unlike the divider colour above.
        window.setWindowColors()
    }

    override fun onStart() {
        super.onStart()
        // Logged on every onStart, including each return from the background.
        coordinator.logCurrentActivity(this)
    }
}
