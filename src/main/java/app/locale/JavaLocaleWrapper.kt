/*
 * Adapts a java.util.Locale to PlatformLocale, reporting its BCP 47 tag.
 */
package app.locale

import java.util.Locale

internal class JavaLocaleWrapper(private val javaLocale: Locale) : PlatformLocale {

    override val languageTag: String
        get() = javaLocale.toLanguageTag()

    fun getLocale(): Locale = javaLocale
}
