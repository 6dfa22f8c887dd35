/*
 * Provides the given AppBuildConfig as a singleton and derives the CustomApp from FeatureFlags and
 * its customName.
 */
package app.di2

import app.bootstrap.FeatureFlags
import app.config2.AppBuildConfig
import me.ondoc.platform.config.CustomApp
import app.di11.Module
import org.koin.dsl.module

fun buildConfigModule(appBuildConfig: AppBuildConfig): Module = module {
    // Which app this build runs as
    single<CustomApp> {
        // Resolved lazily, on the first request for CustomApp.
        if (FeatureFlags.isDefaultApp) CustomApp.Ondoc else CustomApp.Other(appBuildConfig.customName)
    }
    single {
        appBuildConfig
    }
}
