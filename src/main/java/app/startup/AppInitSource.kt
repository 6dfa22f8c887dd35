package app.startup

import app.config2.AppBuildConfig

/**
 * Implemented by the concrete Application: the build settings that the initialization runs with.
 */
interface AppInitSource {
    fun initParams(): AppBuildConfig
}
