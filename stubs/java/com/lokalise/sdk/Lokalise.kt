// Stands in for the Lokalise SDK's Lokalise entry point (com.lokalise.sdk, not served): there is no
// over-the-air translation service here, so its locales are those the app's resources hold (as the
// service offers the project's translations) and no update comes; the locale it is given is the one
// the wrapped contexts are shown in.
package com.lokalise.sdk

import android.content.res.Resources
import com.lokalise.sdk.ota.LokaliseOtaUpdateCallback
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

object Lokalise {

    private val callbacks = CopyOnWriteArrayList<LokaliseOtaUpdateCallback>()

    /** The locale set last, or null while none is set (the system's then). */
    @Volatile
    @JvmStatic
    var locale: Locale? = null
        private set

    @Volatile
    private var resourceLocales: List<Locale> = emptyList()

    /** The locales that the app's resource table holds strings in, read from the first context wrapped. */
    @JvmStatic
    fun noteResources(resources: Resources) {
        if (resourceLocales.isEmpty()) {
            resourceLocales = resources.assets.locales.filter { it.isNotEmpty() }.map { Locale.forLanguageTag(it) }
        }
    }

    /** Locales of the translation bundle: those of the app's resources. */
    @JvmStatic
    fun getAvailableLocales(): List<Locale> = resourceLocales

    @JvmStatic
    fun addCallback(callback: LokaliseOtaUpdateCallback) {
        callbacks.add(callback)
    }

    @JvmStatic
    fun removeCallback(callback: LokaliseOtaUpdateCallback) {
        callbacks.remove(callback)
    }

    @JvmStatic
    fun setLocale(languageTag: String) {
        locale = Locale.forLanguageTag(languageTag).also { Locale.setDefault(it) }
    }
}
