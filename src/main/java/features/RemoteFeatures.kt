package features

import app.bootstrap.FeatureFlags

/** The feature switches of this build, read from its brand flags. */
object RemoteFeatures {
    val config: Config get() = Config

    object Config {
        val isAppointmentBookingEnabled: Boolean get() = FeatureFlags.isNewAppointmentFlowEnabled
    }
}
