/*
 * Wraps a PlatformLocale and identifies it solely by its language tag. The public constructor
 * resolves a tag through the shared LocaleSource, while internal code can wrap a PlatformLocale
 * directly.
 */
package app.locale

public class LocaleItem internal constructor(
    private val platformLocale: PlatformLocale,
) {

    public constructor(languageTag: String) : this(
        platformLocale = LocaleProviders.getInstance().forLanguageTag(languageTag)
    )

    public val languageTag: String
        get() = platformLocale.languageTag

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is LocaleItem) {
            return false
        }
        if (this === other) {
            return true
        }
        // Two items with the same tag are equal even if they wrap different PlatformLocale
        // objects.
        return languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        // Hashes the tag, matching equals.
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }

    internal fun getPlatformLocale(): PlatformLocale = platformLocale

    public companion object
}
