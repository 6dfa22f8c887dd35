/*
 * Assembles the build-level module list from an AppBuildConfig: a module built from that config,
 * then three fixed modules, with configModules as a top-level shortcut.
 */
package app.di2

import app.config2.AppBuildConfig
import app.di11.Module
import storage.chestModule

object AppBuildModules {
    fun buildModules(appBuildConfig: AppBuildConfig): List<Module> {
        return listOf(
            buildConfigModule(appBuildConfig),
            configModule,
            anonymousBackEndModule,
            chestModule,
        )
    }
}

fun configModules(appBuildConfig: AppBuildConfig): List<Module> = AppBuildModules.buildModules(appBuildConfig)
