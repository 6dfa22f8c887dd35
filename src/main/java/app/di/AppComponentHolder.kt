package app.di

import app.bootstrap.isEmc
import features.Flavor

/**
 * The build's toggles that the navigation items read before any screen is built. Both follow the
 * EMC brand flag that start sets: its events tab and its avatar art without stubs.
 */
object AppComponentHolder {
    fun emcEventsToggle() = Flavor.Switch { isEmc }

    fun avatarStubsToggle() = Flavor.Switch { isEmc }
}
