package textutils

import java.util.Locale

/** The text with its format specifiers applied by the rules of [locale]. */
fun formatForLocale(text: String, locale: Locale): String = String.format(locale, text)

/** The text with its format specifiers applied by the rules of [locale] (the about-the-doctor sheet's name). */
fun String.localized(locale: Locale): String = formatForLocale(this, locale)
