/*
 * Turns the platform's default LocaleList into a LocaleListWrapper of LocaleItem values, in list
 * order, and caches it under one lock keyed on the list instance, so a new default list instance
 * rebuilds it.
 */
package app.locale

import android.os.LocaleList
import app.links.LockFactory
import java.util.Locale

class PlatformLocaleSource : LocaleSource {

    override fun getLocaleListWrapper(): LocaleListWrapper {
        val localeList = LocaleList.getDefault()

        // Both cache fields are read and written only inside this lock, so the wrapper and its
        // list stay paired.
        return synchronized(lock) {
            val cachedInstance = cachedLocales
            // the cache is reused only for the very same LocaleList instance
            if (
                cachedInstance != null &&
                localeList === cachedLocaleList
            ) {
                return cachedInstance
            }

            val count = localeList.size()
            val localeItems = ArrayList<LocaleItem>(count)
            repeat(count) { index ->
                localeItems.add(LocaleItem(JavaLocaleWrapper(localeList[index])))
            }

            // Storing the list beside its wrapper lets the identity check above reuse this
            // wrapper.
            return LocaleListWrapper(localeItems).also { cachedItems ->
                cachedLocaleList = localeList
                cachedLocales = cachedItems
            }
        }
    }

    /**
     * Not cached; each call wraps a new Locale.
     */
    override fun forLanguageTag(languageTag: String): PlatformLocale {
        return JavaLocaleWrapper(Locale.forLanguageTag(languageTag))
    }

    private val lock = LockFactory.create()
    private var cachedLocales: LocaleListWrapper? = null
    private var cachedLocaleList: LocaleList? = null
}
