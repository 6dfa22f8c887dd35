/*
 * Keeps the app language, loading it lazily from key-value storage under one key and caching it in
 * memory. A read with no usable stored value falls back to a computed default, which is saved at
 * once. A write updates the cache, the storage and the language-applying callback, which by
 * default sets the Lokalise locale.
 */
package app.language

import app.logging.Loggable
import app.logging.LoggerFactory
import app.lokalise.LokaliseHelper
import app.storage2.KeyValueStorage
import com.lokalise.sdk.Lokalise
import java.util.Locale

class LanguageManager(
    private val chest: KeyValueStorage,
    private val supportedLanguages: Set<String>,
    private val updateAppLanguage: (AppLanguage) -> Unit = { locale -> LokaliseHelper.setLocale(
        Lokalise, locale
    ) },
) : LanguageStore, Loggable by LoggerFactory.create() {

    // Resolved on first access, then kept in memory.
    @Volatile
    private var cachedLanguage: AppLanguage? = null

    override var language: AppLanguage
        get() {
            var current = cachedLanguage
            if (current == null) {
                // A stored value whose language code is not in the supported set is ignored and
                // overwritten by the default, for example a stored "xx_YY".
                current = chest.getString("consts::locale")?.let { parseLanguage(it) }
                    ?: defaultLanguage().also { saveLanguage(it) }
                cachedLanguage = current
            }
            return current
        }
        set(value) {
            updateLanguage(value)
        }

    override val locale: Locale
        get() = language.locale

    // System language if supported, else English if supported, else the first supported language.
    private fun defaultLanguage(): AppLanguage {
        AppLanguage.fromLocale(Locale.getDefault())
            ?.takeIf { supportedLanguages.contains(it.locale.language) }
            ?.let { return it }
        val fallback = if (supportedLanguages.contains(AppLanguage.ENGLISH.locale.language)) {
            AppLanguage.ENGLISH
        } else {
            supportedLanguages.firstOrNull()?.let { code ->
                AppLanguage.entries.firstOrNull { it.locale.language == code }
            }
        }
        // Reached when no supported code matches an AppLanguage entry, including when the set is
        // empty. English is returned even if it is unsupported.
        return fallback ?: AppLanguage.ENGLISH
    }

    private fun parseLanguage(locale: String): AppLanguage? {
        var code = locale
        // Only the part before the first underscore is checked, so "ru_RU" and "ru" both become
        // "ru".
        if (code.contains("_")) {
            code = code.split("_")[0]
        }
        return if (supportedLanguages.contains(code)) AppLanguage.fromCode(code) else null
    }

    // Stored as "<language>_<country>".
    private fun saveLanguage(locale: AppLanguage) {
        chest.putString("consts::locale", locale.locale.language + "_" + locale.locale.country)
    }

    private fun updateLanguage(locale: AppLanguage) {
        cachedLanguage = locale
        saveLanguage(locale)
        updateAppLanguage(locale)
    }
}
