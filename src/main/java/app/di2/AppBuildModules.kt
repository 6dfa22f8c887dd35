package app.di2

import app.config2.AppBuildConfig
import app.di11.Module

object AppBuildModules {
    /**
     * Only the first module receives appBuildConfig. The rest take no arguments.
     */
    fun buildModules(appBuildConfig: AppBuildConfig): List<Module> {
        return listOf(
            BuildConfigModuleKt.createModule(appBuildConfig),
            event_repeat.module(),
            AnonymousBackEndModule.module(),
            copyright.module(),
            rate_review.module(),
            ChestModuleKt.chestModule(),
        )
    }
}
