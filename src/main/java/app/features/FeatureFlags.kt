package app.features

import features.RemoteFeatures

/** The switches the screens read, as the configuration the backend serves (customization/main) sets them. */
object FeatureFlags {
    val current: Flags get() = Flags

    object Flags {
        val isNewAppointmentFlowEnabled: Boolean get() = RemoteFeatures.config.isAppointmentBookingEnabled
    }
}
