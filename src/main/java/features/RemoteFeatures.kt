package features

import app.bootstrap.AppInjector

/** The feature switches of this build, read from the configuration the backend serves (customization/main). */
object RemoteFeatures {
    val config: Config get() = Config

    object Config {
        val isAppointmentBookingEnabled: Boolean get() = AppInjector.jsonConfig.isAppointmentBookingEnabled
    }
}
