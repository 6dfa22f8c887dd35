/*
 * Supplies a primary and a fallback Config, each taken from the Configs factory.
 */
package app.di12

import config.Config
import config.Configs

public object ConfigProviderModule {
    public fun provideConfig(): Config =
        Configs.primary()

    public fun provideFallbackConfig(): Config =
        Configs.fallback()
}
