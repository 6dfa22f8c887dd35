package app.datetime

import java.util.Locale

/**
 * Looked up on every call, so new formats follow the provider's current locale.
 */
fun currentLocale(): Locale = ServiceLocator.service.locale

/** The locale function as callers reach it, DefaultLocale.currentLocale(). */
object DefaultLocale {
    val currentLocale: Locale get() = app.datetime.currentLocale()

    fun currentLocale(): Locale = app.datetime.currentLocale()

    fun current(): Locale = app.datetime.currentLocale()
}
