/*
 * Read-only access to the current app language, which LanguageStore makes writable.
 */
package app.language

interface LanguageProvider {
    val language: AppLanguage
}
