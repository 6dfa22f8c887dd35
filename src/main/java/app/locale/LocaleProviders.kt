/*
 * Holds one LocaleSource, built by ConfigModule on first access.
 */
package app.locale

internal object LocaleProviders {
    private val instance: LocaleSource = ConfigModule.provideLocaleSource()

    @JvmStatic
    fun getInstance(): LocaleSource = instance
}
