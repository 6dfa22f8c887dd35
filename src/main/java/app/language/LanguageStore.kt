/*
 * Makes language writable, joining the language and locale provider contracts.
 */
package app.language

import app.locale.LocaleProvider

interface LanguageStore : LanguageProvider, LocaleProvider {
    override var language: AppLanguage
}
