package app.lokalise

import app.language.AppLanguage
import com.lokalise.sdk.Lokalise

/**
 * Applies the app's language to Lokalise, which serves the strings in it.
 */
object LokaliseHelper {

    fun setLocale(lokalise: Lokalise, language: AppLanguage) {
        lokalise.setLocale(language.languageTag)
    }
}
