package ci0

import app.language.AppLanguage
import java.util.Locale

/**
 * The app languages that the translation bundle offers and the config allows, in the bundle's order.
 */
fun supportedLanguages(locales: List<Locale>, languages: Set<String>): List<AppLanguage> =
    locales.filter { it.language in languages }
        .mapNotNull { AppLanguage.fromLocale(it) }
        .distinct()
