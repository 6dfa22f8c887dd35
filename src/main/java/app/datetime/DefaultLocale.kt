package app.datetime

import java.util.Locale

/**
 * Looked up on every call, so new formats follow the provider's current locale.
 */
fun currentLocale(): Locale = ServiceLocator.service.locale
