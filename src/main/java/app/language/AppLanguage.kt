package app.language

import java.util.Locale

/**
 * The languages the app can be shown in, with their BCP 47 tags.
 */
enum class AppLanguage(val languageTag: String) {
    ENGLISH("en"),
    ITALIAN("it"),
    GERMAN("de"),
    FRENCH("fr"),
    RUSSIAN("ru"),
    SPANISH("es"),
    KAZAKH("kk"),
    ;

    val locale: Locale
        get() = Locale.forLanguageTag(languageTag)

    companion object {
        fun fromCode(code: String): AppLanguage? = entries.firstOrNull { it.languageTag == code }

        fun fromLocale(locale: Locale): AppLanguage? = fromCode(locale.language)
    }
}
