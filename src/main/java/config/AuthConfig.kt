package config

import app.config2.AppBuildConfig
import app.ui.util2.buildVersionLabel
import me.ondoc.platform.config.JsonConfig
import me.ondoc.platform.config.RegistrationMethod

/** What the sign-in screen takes from the build and the server config. */
class AuthConfig(private val appBuildConfig: AppBuildConfig, private val jsonConfig: JsonConfig) {
    /** The login this build fills in for its testers; empty for none. */
    val login: String get() = appBuildConfig.authLogin

    val hasPrefilledLogin: Boolean get() = login.isNotEmpty()

    /** Patients sign up by email only, not by phone. */
    val isEmailOnly: Boolean
        get() = RegistrationMethod.Email in jsonConfig.registrationMethods &&
            RegistrationMethod.Phone !in jsonConfig.registrationMethods

    fun buildVersionLabel(): String = buildVersionLabel(appBuildConfig)
}
