package app.locale

internal object ConfigModule {
    /**
     * The locale source LocaleProviders shares: the platform's LocaleList and Locale.
     */
    fun provideLocaleSource(): LocaleSource = PlatformLocaleSource()
}
