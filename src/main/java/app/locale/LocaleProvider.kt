package app.locale

import java.util.Locale

/**
 * The locale the app shows and formats its texts in; LanguageStore gives the one the user chose.
 */
interface LocaleProvider {
    val locale: Locale

    fun locale(): Locale = locale

    fun currentLocale(): Locale = locale

    val currentLocale: Locale
        get() = locale
}
