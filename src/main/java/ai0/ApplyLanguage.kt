package ai0

import app.language.LanguageProvider
import java.util.Locale

/**
 * Makes the chosen app language the default locale of the process.
 */
fun applyLanguage(provider: LanguageProvider) {
    Locale.setDefault(Locale.forLanguageTag(provider.language.languageTag))
}
