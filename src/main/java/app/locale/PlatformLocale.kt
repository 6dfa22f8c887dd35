package app.locale

/**
 * A platform locale as LocaleItem sees it: only its BCP 47 language tag.
 */
public interface PlatformLocale {
    public val languageTag: String
}
