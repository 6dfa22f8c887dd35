package app.resources4

import app.bootstrap.PatientApp
import app.config2.AppBuildConfig
import org.koin.core.module.Module

/**
 * The Application of this client: its Koin module and build settings. The host setting comes from
 * the system properties app.host and app.hostSocket when they are set.
 */
class NorthclinicApp : PatientApp() {

    override val navigationItems: List<Module> = listOf(appModule)

    override fun initParams(): AppBuildConfig = appConfig.copy(
        host = System.getProperty("app.host") ?: appConfig.host,
        hostSocket = System.getProperty("app.hostSocket") ?: appConfig.hostSocket,
    )
}
