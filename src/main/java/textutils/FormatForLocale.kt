package textutils

import java.util.Locale

/** The text with its format specifiers applied by the rules of [locale]. */
fun formatForLocale(text: String, locale: Locale): String =
    try { String.format(locale, text) } catch (e: java.util.IllegalFormatException) { text }

/** The text with its format specifiers applied by the rules of [locale] (the about-the-doctor sheet's name). */
fun String.localized(locale: Locale): String = formatForLocale(this, locale)
