/*
 * Supplies the locale list and turns language tags into PlatformLocale values.
 */
package app.locale

public interface LocaleSource {

    public fun getLocaleListWrapper(): LocaleListWrapper

    public fun forLanguageTag(languageTag: String): PlatformLocale
}
