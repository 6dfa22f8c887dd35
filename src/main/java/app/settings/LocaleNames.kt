/*
 * Gives each AppLanguage an English name (title) and a name in its own language (subtitle). Both
 * are exhaustive when expressions, so any new enum value must be added to both before the code
 * compiles.
 */
package app.settings

import app.language.AppLanguage

val AppLanguage.title
    get() = when (this) {
        AppLanguage.ENGLISH -> "English"
        AppLanguage.ITALIAN -> "Italian"
        AppLanguage.GERMAN -> "German"
        AppLanguage.FRENCH -> "French"
        AppLanguage.RUSSIAN -> "Russian"
        AppLanguage.SPANISH -> "Spanish"
        AppLanguage.KAZAKH -> "Kazakh"
    }

val AppLanguage.subtitle
    get() = when (this) {
        AppLanguage.ENGLISH -> "English"
        AppLanguage.ITALIAN -> "Italiano"
        AppLanguage.GERMAN -> "Deutsch"
        AppLanguage.FRENCH -> "Français"
        AppLanguage.RUSSIAN -> "Русский"
        AppLanguage.SPANISH -> "Español"
        AppLanguage.KAZAKH -> "Қазақша"
    }
