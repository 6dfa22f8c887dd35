package app.ui.common

import java.util.Locale

/**
 * Provider for app's locale.
 */
interface LocaleProvider {

    /**
     * Current app's locale.
     */
    val currentLocale: Locale
}
