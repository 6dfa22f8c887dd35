// Stands in for the Lokalise SDK's Lokalise entry point (com.lokalise.sdk, not served): there is no
// over-the-air translation service here, so no downloaded bundle offers locales and no update comes;
// the locale it is given is the one the wrapped contexts are shown in.
package com.lokalise.sdk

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

    /** Locales of the downloaded translation bundle: none without the service. */
    @JvmStatic
    fun getAvailableLocales(): List<Locale> = emptyList()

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
