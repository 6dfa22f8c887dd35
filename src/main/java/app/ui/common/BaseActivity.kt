/*
 * Activities built on this get their layout from the constructor, a Lokalise-wrapped base context
 * attached through attachWithContext, the Koin-provided theme after creation, and a FirebaseLogger
 * call on each start.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.ui.common

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lokalise.sdk.LokaliseContextWrapper
import app.context.attachWithContext as attach
import logging.FirebaseLogger
import org.koin.android.ext.android.getKoinScope

/**
 * Базовое [Activity] приложения.
 *
 * @property contentLayoutId идентификатор layout-а, переданного в конструктор [AppCompatActivity].
 */
abstract class BaseActivity(
    val contentLayoutId: Int
) : AppCompatActivity(contentLayoutId) {

    /**
     * Resolved from the Koin scope on first use, which is the first onStart.
     */
    private val coordinator: FirebaseLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<FirebaseLogger>(FirebaseLogger::class, null, null)
    }

    override fun attachBaseContext(newBase: Context) {
        attach(newBase) {
            super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolves to the AppCompatActivity extension, which reads the theme resource from
        // ThemeProvider.
        applyTheme()
    }

    override fun onStart() {
        super.onStart()
        coordinator.logCurrentActivity(this)
    }
}
